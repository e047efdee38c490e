/*
 * Runs an ordered list of handlers for one message, and each handler decides whether the rest run.
 * run makes a shallow clone with its own iterator and calls doChain on it. doChain takes the next
 * handler and passes it to the subclass's handle, which calls back into doChain on that same
 * clone. doChain relies on that iterator, so a chain is started only through run.
 */
package com.dalbevio.core.handle.imp;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.handle.IHandler;
import com.dalbevio.core.handle.IHandlersChain;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 抽象处理链：
 */
public abstract class AbstractHandlersChain<T extends IHandler> implements IHandlersChain,Cloneable{

	private LinkedList<T> list = new LinkedList<T>();
	private ListIterator<T> iterator = null;

	public AbstractHandlersChain(){
		list = new LinkedList<T>();
		this.iterator = null;
	}

	public void addHandler(T handler){
		list.add(handler);
	}

	protected AbstractHandlersChain<T> clone() throws CloneNotSupportedException{
		@SuppressWarnings("unchecked")
		AbstractHandlersChain<T> clone = (AbstractHandlersChain<T>) super.clone();
		// The clone shares the handler list, and only this cursor is per run, starting at the
		// first handler.
		clone.iterator = list.listIterator();
		return clone;
	}

	public void run(ResourceMessage context) throws Throwable{
		AbstractHandlersChain<T> clone = clone();
		clone.doChain(context);
	}

	/**
	 * The method requires to run chain processor.
	 *
	 * @param context
	 */
	public void doChain(ResourceMessage context) throws Throwable {
		if(!iterator.hasNext())
			return;
		try {
			T handler = iterator.next();
			handle(context,handler);
		}finally{
			// step back so the iterator is where it was before this handler ran
			iterator.previous();
		}
	}
	public abstract void handle(ResourceMessage context,T handler) throws Throwable;
}
