package com.dalbevio.core.test;

import com.dalbevio.util.SingleBean;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class TestT extends SingleBean
{

	public void print(String s)
	{
		System.out.println("s:" + s + "      "
				+ Calendar.getInstance().getTime().toLocaleString());
	}

	private boolean isRun = false;

	private List<String> list=new Vector<String>();

	private Timer timer;

	public synchronized void addList(String s)
	{
		list.add(s);
		trigger();
	}
	
	/**
	 * Unless a run is marked active, marks one and runs doSomeThing every three seconds on a new
	 * Timer thread.
	 */
	private void trigger()
	{
		if (!isRun) { 
			isRun = true;
			timer = new Timer();
			timer.schedule(new MyTask(this),3000,3000);
		}
	}

	/**
	 * Prints and drops the head of the list; an empty list clears the running flag and stops the
	 * timer. MyTask calls this while holding this instance's lock.
	 */
	private void doSomeThing()
	{
		if (list.size() > 0)
		{
			isRun = true;
			String s = list.get(0);
			print(s);

			List<String> ls=new Vector<String>();
			ls.addAll(list.subList(1,list.size()));
			list=ls;
		}
		else
		{
			isRun = false;
			timer.cancel();
		}
	}

	public static void main(String[] args)
	{
		try
		{
			TestT t = (TestT) TestT.getInstance(TestT.class);
			TestT t1 = (TestT) TestT.getInstance(TestT.class);
			// Printing both shows whether getInstance returned one shared instance.
			System.out.println(t);
			System.out.println(t1);
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}		
	}

	static class MyTask extends TimerTask
	{
		private TestT targetObj;

		public MyTask(){		
		}
		public MyTask(TestT targetObj)
		{			
			this.targetObj=targetObj;
		}

		@Override
		public void run()
		{
			System.out.println("开始");
				
			// 互斥、同步措施 单一锁
			synchronized (targetObj)
			{
				targetObj.doSomeThing();
			}
			
		}
		
	}
	
}
