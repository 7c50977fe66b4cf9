/*
 * Keeps a process-wide set of host strings behind a read-write lock, with one lazily created
 * shared instance. containsHost takes the shared read lock, so many lookups can run at once, while
 * anything holding writeLock excludes them.
 */
package app.download.retry;

import android.text.TextUtils;

/**
 * 桌面模式 Host 缓存管理器
 * 使用单例模式 + 读写锁确保线程安全
 */
public final class DesktopHostCache {

  // 数据库访问对象
  public app.tabs.db.DesktopModeDao database;

  /**
   * Every read of this set goes through readLock, and changes are expected under writeLock.
   */
  public final java.util.HashSet<String> hosts = new java.util.HashSet<>();
  public final java.util.concurrent.locks.Lock readLock;
  public final java.util.concurrent.locks.Lock writeLock;
  public boolean loaded = false;

  // 单例实例
  public static volatile DesktopHostCache instance;

  public DesktopHostCache() {
    // 初始化读写锁
    java.util.concurrent.locks.ReentrantReadWriteLock rwLock =
        new java.util.concurrent.locks.ReentrantReadWriteLock();
    // Both locks come from one ReentrantReadWriteLock, so a holder of the write lock blocks all
    // readers.
    this.readLock = rwLock.readLock();
    this.writeLock = rwLock.writeLock();
  }

  public static DesktopHostCache getInstance() {
    if (instance == null) {
      synchronized (DesktopHostCache.class) {
        if (instance == null) {
          instance = new DesktopHostCache();
        }
      }
    }
    return instance;
  }

  /**
   * 检查Host是否存在于缓存中
   *
   * @param host 要检查的Host
   *
   * @return true 如果存在，false 如果不存在
   */
  public final boolean containsHost(String host) {
    // An empty or null host is answered false without taking the lock.
    if (TextUtils.isEmpty(host)) {
      return false;
    }
    java.util.concurrent.locks.Lock lock = this.readLock;
    lock.lock();
    try {
      return hosts.contains(host);
    } finally {
      lock.unlock();
    }
  }
}
