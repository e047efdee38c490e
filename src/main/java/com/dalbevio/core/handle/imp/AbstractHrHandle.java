package com.dalbevio.core.handle.imp;

import com.dalbevio.core.handle.IHrHandle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * 函数式责任链调用链对象（发送业务消息处理调用链，单例实例模式）
 * 例子：
 * interface Context{ }
   interface IHandle<T extends Context> extends IHrHandle<T>{ }
   
   class ContextImp implements Context{public ContextImp(Object msg){}}
   class ImpHandle1 implements IHandle<ContextImp>{void doChain( ContextImp  v,IHrHandle<ContextImp> handle){} }
   class ImpHandle2 implements IHandle<ContextImp>{void doChain(ContextImp v,IHrHandle<ContextImp> handle){} }
   
   class HandleChains implements  IHrHandle<ContextImp>{public void doChain( ContextImp  v,IHrHandle<ContextImp> handle)};
   IHrHandle<ContextImp> handle = new HandleChains();
   handle.addHandler(new ImpHandle1());        //1
   handle.addHandler(new ImpHandle2());        //2
   
   HandleChains hc =  new HandleChains();     //3
   hc.run(new ContextImp(null),new ImpHandle1());
 * @param <V>
 */
public class AbstractHrHandle<V,T extends IHrHandle>implements IHrHandle<V> {
	
	private LinkedList<T> list = new LinkedList<T>();
	private Iterator<T> iterator = null;

	public AbstractHrHandle(){
		list = new LinkedList<T>();
		this.iterator = null;
	}

	public void addHandler(T handler){
		list.add(handler);
	}

	@SuppressWarnings("unchecked")
	private LinkedList<T> getHandles(){
		// Shallow copy of the list, so handlers added during a run are not seen by that run.
		return (LinkedList<T>)list.clone();
	}

	/**
	 * Must be called before doChain, because the iterator is only set here.
	 */
	@SuppressWarnings("unchecked")
	public V run(V v,IHrHandle<V> handler) throws Throwable{
		/**
		 * 每次运行都使用处理函数队列的副本进行迭代
		 */
		this.iterator =  getHandles().iterator();
		return doChain(v,handler);
	}

	
	/**
	 * The method requires to run chain processor.
	 *
	 * @param v
	 * @param handler
	 */
	public V doChain(V v,IHrHandle<V> handler) throws Throwable{
		// Every remaining handler runs in turn, whatever it does with the handler argument. Their
		// return values are ignored and the same v is returned.
		while(iterator.hasNext()){
				T handle = iterator.next();
				handle.doChain(v, handler);  //在这里处理函数链
		} 
		return v;
	}

	@Override
	public void destory() {}

	@Override
	public void init(Properties props) {}
}
