/*
 * Holds a process-wide set of string keys and answers membership queries under a read-write lock,
 * so many readers can check at once. contains is the only method here that reads the set; store
 * and initialized are not used by it.
 */
package app.download2;

import android.text.TextUtils;

import app.db.tables.LookupDao;

import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StringLookup
{
    public static volatile StringLookup instance;
    
    public static StringLookup getInstance()
    {
        if(instance == null)
        {
            synchronized(StringLookup.class)
            {
                if(instance == null)
                    instance = new StringLookup();
            }
        }
        
        return instance;
    }
    
    /**
     * Guarded by the lock pair built in the constructor.
     */
    public final HashSet keys = new HashSet();
    public LookupDao store;
    public boolean initialized = false;
    public final Lock readLock;
    public final Lock writeLock;
    
    public StringLookup()
    {
        ReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
    }
    
    /**
     * A null or empty key returns false without taking the lock, since TextUtils.isEmpty is true
     * for both.
     */
    public final boolean contains(String key)
    {
        if(TextUtils.isEmpty(key))
            return false;
        
        // The read lock lets concurrent contains calls proceed together. The finally block
        // releases it even if the lookup throws.
        this.readLock.lock();
        boolean result;
        
        try
        {
            result = this.keys.contains(key);
        }
        finally
        {
            this.readLock.unlock();
        }
        
        return result;
    }
}
