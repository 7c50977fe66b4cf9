/*
 * Value object holding a thread count, a flag and an optional executor, whose equality and hash
 * both use those three fields.
 */
package app.lifecycle2;

import androidx.annotation.Nullable;

import java.util.Objects;

import java.util.concurrent.Executor;

/**
 * Thread count and optional executor configuration.
 */
public final class ExecutorConfig
{
    public final int threads;
    public final boolean flag;
    @Nullable
    public final Executor executor;

    /**
     * The only constructor, so flag is always true and executor always null.
     */
    public ExecutorConfig(int number)
    {
        threads = number;
        flag = true;
        executor = null;
    }

    @Override
    public final boolean equals(@Nullable Object object)
    {
        if (object == this)
        {
            return true;
        }

        if (!(object instanceof ExecutorConfig))
        {
            return false;
        }

        ExecutorConfig other = (ExecutorConfig) object;
        return (threads == other.threads) && (flag == other.flag) && Objects.equals(executor, other.executor) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same fields that equals compares, so equal configs give equal hashes.
        return Objects.hash(threads, flag, executor, null);
    }
}
