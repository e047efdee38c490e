/*
 * Adapts an IDo callback to Runnable, so run simply delegates to the stored object's doSomeThing.
 */
package com.dalbevio.core.test.q;

public class TTemp implements Runnable
{
    private IDo doObj;
    
    public TTemp()
    {
        
    }
    
    public TTemp(IDo doObj)
    {
        this.doObj = doObj;
    }
    
    @Override
    public void run()
    {
        this.doObj.doSomeThing();
    }
}
