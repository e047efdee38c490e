package com.dalbevio.core.handle;

/**
 * 函数责任链调用链对象（发送业务消息处理调用链，单例实例模式）
 * 例子：
 * interface Context{ }
   interface IHandle<T extends Context> extends IHrHandle<T>{ }
   class ContextImp implements Context{public ContextImp(Object msg){}}
   class ImpHandle1 implements IHandle<ContextImp>{void doChain( ContextImp  v,IHrHandle<ContextImp> handle){} }
   class ImpHandle2 implements IHandle<ContextImp>{void doChain(ContextImp v,IHrHandle<ContextImp> handle){} }
   class HandleChains implements  IHrHandle<ContextImp>{public void doChain( ContextImp  v,IHrHandle<ContextImp> handle)};
   IHrHandle<ContextImp> handle = new HandleChains();
   handle.addHandler(new ImpHandle1());
   handle.addHandler(new ImpHandle2());
   HandleChains hc =  new HandleChains();
   hc.run(new ContextImp(null),new ImpHandle1());
 * @param <V>
 */
public interface IHrHandle<V> extends IHandler{
	
	/**
	 * Runs this handler on v and returns the result; the handler argument is what a chain passes
	 * through to every handler it calls.
	 */
	public V doChain(V v,IHrHandle<V> handler) throws Throwable;

}
