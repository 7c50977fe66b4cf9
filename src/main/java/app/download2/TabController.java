/*
 * Keeps the browser's open tabs in two in-memory lists, normal and incognito, mirrored by rows in
 * the "tab" SQLite table, and records the current tab in preferences. Removal is either immediate
 * or deferred. Deferred tabs go into pendingRemoveTabs, are hidden from getTabs and getTabCount,
 * and stay until the delayed task posted 4 seconds later runs, unless undoPendingRemoves clears
 * them first. Every remove or clear first cancels that task and applies the earlier batch, so at
 * most one batch waits. A read-write lock guards the lists and the pending set.
 */
package app.download2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import strings.StringConcat;

import app.common.ArrayUtils;

import app.database.BrowserDatabase;
import app.db.ContentValuesHelper;

import app.db.tables.TabDao;

import app.dispatch4.ActionRunnable8;
import app.dispatch4.ActionTask;
import app.dispatch4.DispatchRunnable11;

import app.file2.FileUtils;

import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;

import downloadmodel.TabInfo;

import app.settings.AppSettings;

import app.media2.LicenseHolder;

import com.sollevik.feature.browser.ui.view.TabWebView;

import util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TabController 
{
    public static volatile TabController instance = null;
    
    public static TabController getInstance(Context context)
    {
        if(instance == null)
        {
            synchronized(TabController.class)
            {
                if(instance == null) instance = new TabController(context.getApplicationContext());
            }
        }
        return instance;
    }
    
    public static final Logger2 log;
    public final Context context;
    public final TabDao tabDatabase;
    /**
     * Guarded by readLock and writeLock. A tab goes into this list or incognitoTabs according to
     * its isIncognito flag at creation.
     */
    public final ArrayList normalTabs;
    public final ArrayList incognitoTabs;
    public boolean initialized = false;
    public boolean restoring = false;
    public boolean dirty = false;
    public final Lock readLock;
    public final Lock writeLock;
    /**
     * Tabs marked for deferred removal. They stay in their lists until applyPendingRemoves runs,
     * and readers subtract them.
     */
    public final HashSet pendingRemoveTabs;
    public final ArrayList pendingTabs = new ArrayList();
    public final Handler mainHandler;
    /**
     * Built once so removeCallbacks can cancel the delayed post made by removeTab and clearTabs.
     */
    public final ActionRunnable8 applyRemovesTask;
    /** Told the tab count of the current tab mode after each change; see scheduleApplyPendingRemoves. */
    public final CopyOnWriteArrayList<TabCountCallback> tabCountChangedListeners = new CopyOnWriteArrayList<>();
    
    public TabController(Context context)
    {
        ReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
        this.pendingRemoveTabs = new HashSet();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.applyRemovesTask = new ActionRunnable8(this, 8);
        this.context = context;
        this.tabDatabase = new TabDao(context, BrowserDatabase.getInstance(context));
        this.normalTabs = new ArrayList();
        this.incognitoTabs = new ArrayList();
    }
    
    /**
     * Deletes each pending tab's row and files, removes those tabs from both lists, then empties
     * the set. Nothing happens when the set is empty.
     */
    public final void applyPendingRemoves()
    {
        Logger2 logger = log;
        String prefix = "==> applyPendingRemoves, toRemove: ";
        HashSet toRemove = this.pendingRemoveTabs;
        logger.debug(prefix + toRemove.size());
        Lock lock = this.writeLock;
        lock.lock();
        
        try
        {
            if(toRemove.isEmpty()) return;
            
            Iterator iterator = toRemove.iterator();
            
            while(iterator.hasNext())
            {
                TabInfo tab = (TabInfo) iterator.next();
                this.deleteTabFiles(tab.tabId);
            }
            
            this.normalTabs.removeAll(toRemove);
            this.incognitoTabs.removeAll(toRemove);
            toRemove.clear();
        }
        finally
        {
            lock.unlock();
        }
    }
    
    /**
     * If the current tab is not type 1 (Normal), switches to the saved last normal tab, or to -1
     * when none was saved; setCurrentTab only logs an id with no tab. Background work is then
     * queued.
     */
    public final void restoreTabs()
    {
        Context context = this.context;
        TabInfo currentTab = this.findTab(AppSettings.getCurrentTabId(context));
        if(currentTab != null && currentTab.tabType != 1)
        {
            this.setCurrentTab(AppSettings.Prefs.getLong(context, "last_normal_tab_id", -1L));
        }
        ActionTask task = new ActionTask(this, 6);
        BackgroundExecutor.executor.execute(task);
    }
    
    /**
     * Returns a copy without the pending tabs. Callers can iterate it without the lock, and they
     * never see tabs awaiting deletion.
     */
    @NonNull
    public final ArrayList getTabs(boolean isIncognito)
    {
        Lock lock = this.readLock;
        lock.lock();
        HashSet pending = this.pendingRemoveTabs;
        
        ArrayList tabs;
        try
        {
            if(isIncognito)
            {
                tabs = this.incognitoTabs;
            }
            else
            {
                tabs = this.normalTabs;
            }
            
            tabs = new ArrayList(tabs);
            tabs.removeAll(pending);
        }
        finally
        {
            lock.unlock();
        }
        
        return tabs;
    }
    
    /**
     * Counts only the pending tabs with the same incognito flag. With 5 normal tabs, 2 of them
     * pending, and 1 pending incognito tab, getTabCount(false) returns 3.
     */
    public final int getTabCount(boolean isIncognito)
    {
        Lock lock = this.readLock;
        lock.lock();
        int pendingCount = 0;
        int size;
        
        try
        {
            if(isIncognito)
            {
                size = this.incognitoTabs.size();
            }
            else
            {
                size = this.normalTabs.size();
            }
            
            for(Object pendingTab : this.pendingRemoveTabs)
            {
                if(((TabInfo) pendingTab).isIncognito == isIncognito) pendingCount++;
            }
        }
        finally
        {
            lock.unlock();
        }
        
        // The list size less the number of its tabs marked for removal.
        return size - pendingCount;
    }
    
    /**
     * Searches the normal list, then the incognito list, and returns null when no tab matches.
     * updateTabUrl and clearTabs reach this while holding the write lock, which
     * ReentrantReadWriteLock allows.
     */
    @Nullable
    public final TabInfo findTab(long tabId)
    {
        Lock lock = this.readLock;
        lock.lock();
        
        try
        {
            Iterator normalIterator = this.normalTabs.iterator();
            
            while(normalIterator.hasNext())
            {
                TabInfo tab = (TabInfo) normalIterator.next();
                if(tab.tabId == tabId) return tab;
            }
            
            Iterator incognitoIterator = this.incognitoTabs.iterator();
            
            while(incognitoIterator.hasNext())
            {
                TabInfo tab = (TabInfo) incognitoIterator.next();
                if(tab.tabId == tabId) return tab;
            }
            
            return null;
        }
        finally
        {
            lock.unlock();
        }
    }
    
    /**
     * An existing opener's type always wins. Otherwise a tabType of 0 means "not chosen" and takes
     * the current tab's type, else 1 (Normal).
     */
    public final TabInfo createTab(String url, long openerTabId, boolean isIncognito, boolean skipSetCurrent, @Nullable int tabType)
    {
        TabInfo tab = new TabInfo();
        tab.url = url;
        
        // Only a positive opener id that still has a tab is recorded. Its type then replaces the
        // caller's tabType.
        if(openerTabId > 0L)
        {
            TabInfo openerTab = this.findTab(openerTabId);
            if(openerTab != null)
            {
                tab.openerTabId = openerTabId;
                tabType = openerTab.tabType;
            }
        }
        
        if(tabType == 0)
        {
            TabInfo currentTab = this.findTab(AppSettings.getCurrentTabId(this.context));
            tabType = currentTab != null ? currentTab.tabType : 1;
        }
        
        String typeName = tabType != 1 ? (tabType != 2 ? "null" : "Temp") : "Normal";
        log.debug("tabType = ".concat(typeName));
        tab.tabType = tabType;
        tab.isIncognito = isIncognito;
        SQLiteDatabase db = this.tabDatabase.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", tab.title);
        values.put("url", tab.url);
        values.put("opener_tab_id", tab.openerTabId);
        values.put("is_incognito", tab.isIncognito ? 1 : 0);
        values.put("tab_type", ArrayUtils.toDbValue(tab.tabType));
        // The row id returned by insert becomes the tab's id. The row is written before the tab
        // joins a list, and the database work is done outside the lock.
        long tabId = tab.tabId = db.insert("tab", (String)null, values);
        Lock lockVar = this.writeLock;
        lockVar.lock();
        
        try
        {
            if(isIncognito)
            {
                this.incognitoTabs.add(tab);
            }
            else
            {
                this.normalTabs.add(tab);
            }
        }
        finally
        {
            lockVar.unlock();
        }
        
        // skipSetCurrent lets a tab open in the background without switching to it.
        if(!skipSetCurrent)
        {
            this.setCurrentTab(tabId);
        }
        
        this.scheduleApplyPendingRemoves();
        return tab;
    }
    
    /**
     * Returns the number of tabs cleared. Any earlier pending batch is cancelled and applied
     * first. When normal tabs are cleared the current id is set to 0; when only incognito tabs are
     * cleared it moves to the last normal tab, or 0 if there are none.
     */
    public final int clearTabs(boolean deferrable, boolean clearNormal, boolean clearIncognito)
    {
        Handler handler = this.mainHandler;
        Runnable applyTask = this.applyRemovesTask;
        handler.removeCallbacks(applyTask);
        this.applyPendingRemoves();
        ArrayList incognito = this.incognitoTabs;
        ArrayList normal = this.normalTabs;
        long noTabId = 0L;
        Lock lock = this.writeLock;
        int count = 0;
        if(deferrable)
        {
            // Tabs are only marked here; they are removed when the delayed task runs
            lock.lock();
            HashSet pending = this.pendingRemoveTabs;
            
            try
            {
                pending.clear();
                if(clearNormal && clearIncognito)
                {
                    // Counts both lists; for example 3 normal and 2 incognito tabs give 5.
                    count = normal.size() + incognito.size();
                    pending.addAll(normal);
                    pending.addAll(incognito);
                    this.setCurrentTab(0L);
                }
                else if(clearNormal)
                {
                    count = normal.size();
                    pending.addAll(normal);
                    this.setCurrentTab(0L);
                }
                else if(clearIncognito)
                {
                    count = incognito.size();
                    pending.addAll(incognito);
                    this.setCurrentTab(!normal.isEmpty() ? ((TabInfo) normal.get(normal.size() - 1)).tabId : noTabId);
                }
                
                this.scheduleApplyPendingRemoves();
            }
            finally
            {
                lock.unlock();
            }
            
            // The delay is the same 4000 ms window used by removeTab for undo.
            handler.postDelayed(applyTask, 4000L);
        }
        else
        {
            if(clearNormal && clearIncognito)
            {
                // Clearing everything uses one delete of all rows and empties both file
                // directories, instead of deleting each tab in turn.
                SQLiteDatabase db = this.tabDatabase.dbHelper.getWritableDatabase();
                db.delete("tab", (String)null, (String[])null);
                Context context = this.context;
                FileUtils.clearDirectory(new File(new File(context.getExternalFilesDir((String)null), "web_browser"), "tab_thumbnail"));
                Logger2 webViewLog = TabWebView.logger;
                FileUtils.clearDirectory(new File(new File(context.getExternalFilesDir((String)null), "web_browser"), "tab_webview_back_forward_record"));
                this.setCurrentTab(0L);
            }
            else if(clearNormal)
            {
                // Here rows and files go at once, and the lists are emptied under the write lock
                // below.
                Iterator iterator = normal.iterator();
                
                while(iterator.hasNext())
                {
                    TabInfo tab = (TabInfo) iterator.next();
                    this.deleteTabFiles(tab.tabId);
                }
                
                this.setCurrentTab(0L);
            }
            else if(clearIncognito)
            {
                Iterator iterator = incognito.iterator();
                
                while(iterator.hasNext())
                {
                    TabInfo tab = (TabInfo) iterator.next();
                    this.deleteTabFiles(tab.tabId);
                }
                
                this.setCurrentTab(!normal.isEmpty() ? ((TabInfo) CommonUtils.getFromEnd(1, normal)).tabId : noTabId);
            }
            
            lock.lock();
            
            try
            {
                if(clearNormal)
                {
                    count = normal.size();
                    normal.clear();
                }
                
                if(clearIncognito)
                {
                    // Adds to the normal count when both lists are cleared.
                    count += incognito.size();
                    incognito.clear();
                }
                
                this.scheduleApplyPendingRemoves();
            }
            finally
            {
                lock.unlock();
            }
        }
        
        return count;
    }
    
    /**
     * Any earlier pending batch is applied first; an unknown id does nothing. When the removed tab
     * is current, a replacement is chosen: its opener if still present, else the previous tab of
     * the same kind, else the next one, else the last normal tab for an incognito tab, else 0.
     */
    public final void removeTab(long tabId, boolean deferred)
    {
        Handler handler = this.mainHandler;
        Runnable runnable = this.applyRemovesTask;
        
        handler.removeCallbacks(runnable);
        
        applyPendingRemoves();
        
        TabInfo tab = findTab(tabId);
        if(tab == null)
        {
            return;
        }
        
        boolean isIncognito = tab.isIncognito;
        ArrayList tabs = normalTabs;
        List sameTypeTabs = isIncognito ? incognitoTabs : tabs;
        
        if(AppSettings.getCurrentTabId(context) == tabId)
        {
            log.debug("remove tab is currentId");
            
            long newTabId = 0L;
            
            if(tab.openerTabId > 0L)
            {
                log.debug("OpenerTabId exit");
                newTabId = tab.openerTabId;
            }
            
            if(newTabId <= 0L || findTab(newTabId) == null)
            {
                log.debug("OpenerTabId not exit");
                
                // Fall back to a neighbouring tab of the same kind, else the last normal tab
                readLock.lock();
                try
                {
                    int index = sameTypeTabs.indexOf(tab);
                    log.debug("tabToRemove index : " + index
                            + ". isIncognito : " + isIncognito
                            + ". normalTabSize : " + tabs.size()
                            + ", mIncognitoTabs : " + incognitoTabs.size());
                    
                    // For example, with incognito tabs [A, B, C] and no opener, removing C or A
                    // both select B.
                    if(index > 0)
                        newTabId = ((TabInfo) sameTypeTabs.get(index - 1)).tabId;
                    else if(index == 0 && sameTypeTabs.size() > 1)
                        newTabId = ((TabInfo) sameTypeTabs.get(index + 1)).tabId;
                    else if(isIncognito && !tabs.isEmpty())
                        newTabId = ((TabInfo) tabs.get(tabs.size() - 1)).tabId;
                    else
                        newTabId = 0L;
                }
                finally
                {
                    readLock.unlock();
                }
            }
            
            setCurrentTab(newTabId);
        }
        
        Lock lockToUse = writeLock;
        
        // A deferred tab stays in its list, marked pending, until the delayed task runs; otherwise
        // its row and files are deleted and it leaves the list now.
        if(deferred)
        {
            lockToUse.lock();
            try
            {
                pendingRemoveTabs.add(tab);
                handler.postDelayed(runnable, 4000L);
                scheduleApplyPendingRemoves();
            }
            finally
            {
                lockToUse.unlock();
            }
        }
        else
        {
            deleteTabFiles(tabId);
            
            lockToUse.lock();
            try
            {
                sameTypeTabs.remove(tab);
                scheduleApplyPendingRemoves();
            }
            finally
            {
                lockToUse.unlock();
            }
        }
    }
    
    /**
     * Deletes the tab's row, thumbnail and back-forward record. A failed file delete is only
     * logged, so the removal goes on.
     */
    public final void deleteTabFiles(long tabId)
    {
        SQLiteDatabase db = this.tabDatabase.dbHelper.getReadableDatabase();
        String[] whereArgs = new String[]{String.valueOf(tabId)};
        db.delete("tab", "_id = ?", whereArgs);
        Context context = this.context;
        File thumbnailFile = LicenseHolder.getThumbnailFile(context, tabId);
        boolean deleted = FileUtils.deleteFile(thumbnailFile);
        if(!deleted)
        {
            String message = "Fail to delete thumbnail, path: " + thumbnailFile.getAbsolutePath();
            log.error(message, (Throwable)null);
        }
        
        Logger2 webViewLog = TabWebView.logger;
        deleted = FileUtils.deleteFile(LicenseHolder.getCacheFile(context, String.valueOf(tabId)));
        if(!deleted)
        {
            TabWebView.logger.error("Fail to delete back forward record file", (Throwable)null);
        }
        
    }
    
    /**
     * The in-memory URL is changed under the write lock and the row is updated afterwards. An
     * unknown id still runs the update, which then matches no row.
     */
    public final void updateTabUrl(long tabId, String url)
    {
        Lock lock = this.writeLock;
        lock.lock();
        
        try
        {
            TabInfo tab = this.findTab(tabId);
            if(tab != null) tab.url = url;
        }
        finally
        {
            lock.unlock();
        }
        
        this.tabDatabase.dbHelper.getWritableDatabase().update("tab", ContentValuesHelper.of("url", url), "_id = ? ", new String[]{String.valueOf(tabId)});
    }
    
    /**
     * Before switching, an outgoing current tab of type 1 is saved as last_normal_tab_id, the
     * value restoreTabs reads. An id with no tab, such as 0, is only logged, and the stored
     * current id stays as it was.
     */
    public final void setCurrentTab(long tabId)
    {
        Context context = this.context;
        TabInfo tab = this.findTab(AppSettings.getCurrentTabId(context));
        if(tab != null && tab.tabType == 1)
        {
            long normalTabId = tab.tabId;
            AppSettings.Prefs.putLong(context, "last_normal_tab_id", normalTabId);
        }
        
        tab = this.findTab(tabId);
        if(tab == null)
        {
            String message = StringConcat.concat(tabId, "Failed to set current tab id, failed to get tab info by tab id:");
            log.error(message, (Throwable)null);
        }
        else
        {
            PrefsHelper prefs = AppSettings.Prefs;
            prefs.putLong(context, "current_tab_id", tabId);
            prefs.putBoolean(context, "is_current_tab_in_incognito", tab.isIncognito);
        }
        
    }

    /**
     * Each call posts a fresh runnable to the main thread. removeCallbacks(applyRemovesTask) does
     * not remove it, so every change gets its own post.
     */
    public final void scheduleApplyPendingRemoves()
    {
        Handler handler = this.mainHandler;
        DispatchRunnable11 task = new DispatchRunnable11(this, 5);
        handler.post(task);
    }

    /** The tab manager is closing: removals still waiting to be applied are applied now. */
    public final void onActivityFinish()
    {
        // The delayed task is cancelled first, so it does not run again after the batch is applied
        // here.
        this.mainHandler.removeCallbacks(this.applyRemovesTask);
        this.applyPendingRemoves();
    }

    /**
     * The undo of a deferred removal: the marked tabs are kept, so they show again. Tabs whose
     * removal was already applied stay removed.
     */
    public final void undoPendingRemoves()
    {
        log.debug("==> undoPendingRemoves");
        this.mainHandler.removeCallbacks(this.applyRemovesTask);
        Lock lock = this.writeLock;
        lock.lock();
        try
        {
            this.pendingRemoveTabs.clear();
        }
        finally
        {
            lock.unlock();
        }
        // Scheduled so listeners see the tab count restored.
        scheduleApplyPendingRemoves();
    }
    
    static
    {
        log = new Logger2("TabController");
    }
    
    /** Told the index of the tab that became the current one. */
    public interface IndexListener
    {
        void onTabIndexChanged(int index);
    }

    /**
     * Receives a tab count; instances sit in tabCountChangedListeners.
     */
    public interface TabCountCallback
    {
        
        void onResult(int count);
    }
}
