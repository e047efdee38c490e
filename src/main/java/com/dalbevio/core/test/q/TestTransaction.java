/*
 * Implements Spring's PlatformTransactionManager with no behavior: commit and rollback do nothing,
 * and getTransaction returns no status object.
 */
package com.dalbevio.core.test.q;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.TransactionStatus;

public class TestTransaction implements PlatformTransactionManager
{

    @Override
    public void commit(TransactionStatus status) throws TransactionException
    {

    }

    @Override
    public TransactionStatus getTransaction(TransactionDefinition definition)
            throws TransactionException
    {
        // Callers receive null here, so any status they later hand to commit or rollback does not
        // come from this manager.
        return null;
    }

    @Override
    public void rollback(TransactionStatus status) throws TransactionException
    {

    }

}
