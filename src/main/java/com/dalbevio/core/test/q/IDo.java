/*
 * A single no-argument callback that TTemp runs on its thread.
 */
package com.dalbevio.core.test.q;

public interface IDo
{
    public void doSomeThing();
}
