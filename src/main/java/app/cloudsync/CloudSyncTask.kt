/*
 * Runs in the background over a cursor of stored cloud-service rows, building an account object
 * for each recognised service, restoring or creating its saved state in the cloud database table,
 * and adding it to the shared sync session. Column 0 of each row selects the branch, and columns 1
 * and 2 are handed to the account constructor. Any failure stops the loop at once, posts an error
 * runnable to the main thread, calls onCloudError on the activity and returns false; a missing
 * activity cancels the task instead. A true result makes onPostExecute refresh the activity's
 * cloud list, while a cancelled run goes to onCloudError's counterpart, onCancelled, which calls a
 * on the loader manager with two fixed ids.
 */
package app.cloudsync

import android.content.ContentValues
import android.database.Cursor
import android.os.AsyncTask
import android.widget.Toast
import app.accounts.BoxAccount
import app.accounts.DropboxAccount
import app.accounts.GoogleDriveAccount
import app.accounts.OneDriveAccount
import app.appslist.CloudDialog
import com.jalnolin.activities.LegacyMainActivity
import app.callbacks2.CacheLoader
import app.cloudapi.AuthRequiredException
import app.cloudapi.CloudApiException
import app.cloudapi.JsonParseException
import app.compat.DialogRunnable
import app.crypto2.Base64Encoder
import app.database3.CloudDatabase
import app.database3.CloudRecord
import app.dispatch2.DispatchRunnable
import app.dispatch2.RunnableDispatcher
import app.dispatch3.TaskRunner
import app.dispatch4.ActionRunnable4
import app.dispatch4.DispatchRunnable2
import app.dispatch4.DispatchRunnable5
import app.dispatch4.DispatchRunnable7
import app.dispatch4.MainThreadTask
import app.dispatch4.TaskRunnable7
import app.json.JsonSerializer
import app.log2.MainThreadRunner
import app.vault.transfer.CloudProvider
import app.vault.transfer.PathCache
import scripting.JsonReader2
import scripting.ScriptContext
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference

/**
 * The background result is always a Boolean even though the declared type is Any, and
 * onPostExecute casts it on that basis. The three lateinit fields must be assigned before execute
 * is called, because they are read without checks and an unset one throws
 * UninitializedPropertyAccessException.
 */
class CloudSyncTask : AsyncTask<Void, Void, Any>() {

    /**
     * Receives each account that finished restoring or creating its state; entries are added on
     * the worker thread, one per successfully handled row with a code from 2 to 5.
     */
    lateinit var syncSession: PathCache
    /**
     * Weak reference, so each use re-reads it; a null activity makes the task cancel itself rather
     * than touch the UI.
     */
    lateinit var activityRef: WeakReference<LegacyMainActivity>
    /**
     * Supplies existing records through getCloud, the writable database used for inserts into the
     * cloud table, and the context passed to CloudDialog.hasAccount.
     */
    lateinit var dbHelper: CloudDatabase
    /**
     * Input rows; when left null the task returns false without work. Column 0 must hold an int
     * service code and columns 1 and 2 strings. The task moves through the cursor but never closes
     * it.
     */
    var cursor: Cursor? = null

    /**
     * Walks the cursor row by row and returns true only if at least one row went through one of
     * the four account branches and no row failed. For example, rows with codes 2 and 3 that both
     * succeed give true; a single row with code 1 gives false because that branch never sets
     * result; codes 2 then 99 give false after the unknown-code toast.
     */
    override fun doInBackground(vararg params: Void?): Any {
        var result = false
        // Provider keys fetched once so each branch looks up, updates and reports its own record
        // with the same value.
        val gdrive = CloudProvider.GDRIVE
        val dropbox = CloudProvider.DROPBOX
        val box = CloudProvider.BOX
        val onedrive = CloudProvider.ONEDRIVE
        
        // A null cursor is treated like an empty one: nothing to sync, so false.
        val c = cursor ?: return false
        
        // An empty cursor or a failed moveToFirst leaves result false, which makes onPostExecute
        // skip the refresh.
        if (c.count > 0) {
            if (c.moveToFirst()) {
                do {
                    // Checked at the top of every row, so an outside cancel or a collected
                    // activity stops the loop before the next row starts any work.
                    val activityRef = this.activityRef
                    val activity = activityRef.get()
                    
                    if (activity == null || isCancelled) {
                        // cancel(true) also makes AsyncTask call onCancelled instead of
                        // onPostExecute once this method returns.
                        cancel(true)
                        return false
                    }
                    
                    // Code 1 stores a string, 2 to 5 build one of the four account types, and any
                    // other value ends the run with a toast.
                    val service = c.getInt(0)
                    when (service) {
                        1 -> {
                            try {
                                // Copies column 1 into that static field and moves on to the next
                                // row without setting result; the catch here covers only this read
                                // and assignment.
                                kotlin.jvm.internal.m_2.a = c.getString(1)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    // A failed read posts SignInErrorRunnable when the activity is
                                    // still present, otherwise the task cancels; either way the
                                    // run ends with false.
                                    val runnable = SignInErrorRunnable(errorActivity, 0)
                                    MainThreadRunner.post(runnable)
                                } else {
                                    cancel(true)
                                }
                                return false
                            }
                        }
                        2 -> { // GDRIVE
                            try {
                                val act = activityRef.get()
                                if (act == null) {
                                    cancel(true)
                                    return false
                                }
                                
                                // Columns 1 and 2 go straight into the constructor, together with
                                // the application context taken from the activity rather than the
                                // activity instance itself.
                                val account = GoogleDriveAccount(act.applicationContext, c.getString(1), c.getString(2))
                                // Only the Drive branch calls n before looking up the saved
                                // record; the other three branches go straight to getCloud.
                                account.n()
                                
                                // A null record means nothing is saved yet for this provider,
                                // leading to fresh state and an insert; otherwise the stored
                                // payload is read back into the account.
                                val cloudRecord = dbHelper.getCloud(gdrive)
                                
                                if (cloudRecord == null) {
                                    // m runs first, then a context is built from
                                    // GoogleDriveAccount.d, account.c and account.b, and its
                                    // globals are serialized to JSON text.
                                    account.m()
                                    val ctx = ScriptContext(GoogleDriveAccount.d, account.c, account.b)
                                    val globals = ctx.globals
                                    val writer = StringWriter()
                                    try {
                                        JsonSerializer.write(globals, writer)
                                    } catch (e: IOException) {
                                        // Writing to a StringWriter is wrapped unchecked; a
                                        // RuntimeException thrown here lands in the general
                                        // Exception handler below, which posts ActionRunnable4 and
                                        // returns false.
                                        throw RuntimeException(e)
                                    }
                                    val payload = writer.toString()
                                    
                                    // The insert happens only when CloudDialog.hasAccount is true;
                                    // otherwise AuthRequiredException is thrown after m has
                                    // already run, and nothing is written.
                                    if (CloudDialog.hasAccount(dbHelper.context)) {
                                        val values = ContentValues()
                                        // The inserted row carries service 7 for this branch; the
                                        // Box, Dropbox and OneDrive branches insert 9, 8 and 0xa
                                        // in the same way.
                                        values.put("service", 7)
                                        try {
                                            // If encoding throws, the raw JSON text goes into
                                            // persist instead, so a row is inserted either way and
                                            // persist may hold either form.
                                            val encoded = Base64Encoder.encode(payload)
                                            values.put("persist", encoded)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            values.put("persist", payload)
                                        }
                                        
                                        // The row id returned by insert is not checked, so a
                                        // failed insert still counts as success for this row.
                                        dbHelper.writableDatabase.insert("cloud", null, values)
                                    } else {
                                        throw AuthRequiredException()
                                    }
                                } else {
                                    // Restore path: the saved payload is parsed into a fresh
                                    // context built on the account, and the resulting globals
                                    // replace account.c.
                                    try {
                                        val ctx = ScriptContext(GoogleDriveAccount.d, account.c, account.b)
                                        val reader = JsonReader2(ctx)
                                        reader.read(cloudRecord.payload)
                                        account.c = ctx.globals
                                    } catch (e: JsonParseException) {
                                        e.printStackTrace()
                                        account.m()
                                        val ctx = ScriptContext(GoogleDriveAccount.d, account.c, account.b)
                                        val globals = ctx.globals
                                        val writer = StringWriter()
                                        try {
                                            JsonSerializer.write(globals, writer)
                                        } catch (e: IOException) {
                                            throw RuntimeException(e)
                                        }
                                        val payload = writer.toString()
                                        
                                        // The replacement record holds the plain JSON text; unlike
                                        // the insert path, no Base64 step and no hasAccount check
                                        // happen here.
                                        val updated = CloudRecord(gdrive, payload)
                                        dbHelper.updateCloud(gdrive, updated)
                                    }
                                }
                                
                                // Reached from both the insert and the restore paths, and the only
                                // place in this branch where result becomes true.
                                syncSession.items.add(account)
                                result = true
                            } catch (e: AuthRequiredException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    // Drive maps auth failure to TaskRunner, API failure to
                                    // DispatchRunnable5 and any other exception to
                                    // ActionRunnable4.
                                    val runnable = TaskRunner(errorActivity, 0xe)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(gdrive)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: CloudApiException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = DispatchRunnable5(errorActivity, 9)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(gdrive)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = ActionRunnable4(errorActivity, 0xe)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(gdrive)
                                } else {
                                    cancel(true)
                                }
                                return false
                            }
                        }
                        4 -> { // BOX
                            try {
                                val act = activityRef.get()
                                if (act == null) {
                                    cancel(true)
                                    return false
                                }
                                
                                // Same flow as the Drive branch without the extra n call, keyed by
                                // the box provider and using BoxAccount.d for its contexts.
                                val account = BoxAccount(act.applicationContext, c.getString(1), c.getString(2))
                                val cloudRecord = dbHelper.getCloud(box)
                                
                                // With no saved Box record, fresh state is created with m and
                                // serialized before the account check below.
                                if (cloudRecord == null) {
                                    account.m()
                                    val ctx = ScriptContext(BoxAccount.d, account.c, account.b)
                                    val globals = ctx.globals
                                    val writer = StringWriter()
                                    try {
                                        JsonSerializer.write(globals, writer)
                                    } catch (e: IOException) {
                                        throw RuntimeException(e)
                                    }
                                    val payload = writer.toString()
                                    
                                    // Without an account the thrown AuthRequiredException ends the
                                    // whole run, not just this row, after posting
                                    // ShowSecondToastRunnable.
                                    if (CloudDialog.hasAccount(dbHelper.context)) {
                                        val values = ContentValues()
                                        values.put("service", 9)
                                        try {
                                            // As in every branch, a failure to encode stores the
                                            // plain JSON instead of aborting the insert.
                                            val encoded = Base64Encoder.encode(payload)
                                            values.put("persist", encoded)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            values.put("persist", payload)
                                        }
                                        
                                        dbHelper.writableDatabase.insert("cloud", null, values)
                                    } else {
                                        throw AuthRequiredException()
                                    }
                                } else {
                                    try {
                                        val ctx = ScriptContext(BoxAccount.d, account.c, account.b)
                                        val reader = JsonReader2(ctx)
                                        reader.read(cloudRecord.payload)
                                        account.c = ctx.globals
                                    } catch (e: JsonParseException) {
                                        e.printStackTrace()
                                        account.m()
                                        val ctx = ScriptContext(BoxAccount.d, account.c, account.b)
                                        val globals = ctx.globals
                                        val writer = StringWriter()
                                        try {
                                            JsonSerializer.write(globals, writer)
                                        } catch (e: IOException) {
                                            throw RuntimeException(e)
                                        }
                                        val payload = writer.toString()
                                        
                                        val updated = CloudRecord(box, payload)
                                        dbHelper.updateCloud(box, updated)
                                    }
                                }
                                
                                // Each success appends one account, so a full successful run
                                // leaves one session entry per row with a code from 2 to 5.
                                syncSession.items.add(account)
                                result = true
                            } catch (e: AuthRequiredException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = ShowSecondToastRunnable(errorActivity, 0)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(box)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: CloudApiException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = MainThreadTask(errorActivity, 0xc)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(box)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = DispatchRunnable7(errorActivity, 0x11)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(box)
                                } else {
                                    cancel(true)
                                }
                                return false
                            }
                        }
                        3 -> { // DROPBOX
                            try {
                                val act = activityRef.get()
                                if (act == null) {
                                    cancel(true)
                                    return false
                                }
                                
                                // Dropbox follows the Box flow step for step, keyed by the dropbox
                                // provider and using DropboxAccount.d for its contexts.
                                val account = DropboxAccount(act.applicationContext, c.getString(1), c.getString(2))
                                val cloudRecord = dbHelper.getCloud(dropbox)
                                
                                if (cloudRecord == null) {
                                    account.m()
                                    val ctx = ScriptContext(DropboxAccount.d, account.c, account.b)
                                    val globals = ctx.globals
                                    val writer = StringWriter()
                                    try {
                                        JsonSerializer.write(globals, writer)
                                    } catch (e: IOException) {
                                        throw RuntimeException(e)
                                    }
                                    val payload = writer.toString()
                                    
                                    // The insert for Dropbox uses service 8 and the same persist
                                    // encoding fallback.
                                    if (CloudDialog.hasAccount(dbHelper.context)) {
                                        val values = ContentValues()
                                        values.put("service", 8)
                                        try {
                                            val encoded = Base64Encoder.encode(payload)
                                            values.put("persist", encoded)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            values.put("persist", payload)
                                        }
                                        
                                        dbHelper.writableDatabase.insert("cloud", null, values)
                                    } else {
                                        throw AuthRequiredException()
                                    }
                                } else {
                                    try {
                                        val ctx = ScriptContext(DropboxAccount.d, account.c, account.b)
                                        val reader = JsonReader2(ctx)
                                        reader.read(cloudRecord.payload)
                                        account.c = ctx.globals
                                    } catch (e: JsonParseException) {
                                        e.printStackTrace()
                                        account.m()
                                        val ctx = ScriptContext(DropboxAccount.d, account.c, account.b)
                                        val globals = ctx.globals
                                        val writer = StringWriter()
                                        try {
                                            JsonSerializer.write(globals, writer)
                                        } catch (e: IOException) {
                                            throw RuntimeException(e)
                                        }
                                        val payload = writer.toString()
                                        
                                        val updated = CloudRecord(dropbox, payload)
                                        dbHelper.updateCloud(dropbox, updated)
                                    }
                                }
                                
                                syncSession.items.add(account)
                                result = true
                            } catch (e: AuthRequiredException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = RunnableDispatcher(errorActivity, 8)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(dropbox)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: CloudApiException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = DispatchRunnable(errorActivity, 8)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(dropbox)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = DialogRunnable(errorActivity, 0xb)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(dropbox)
                                } else {
                                    cancel(true)
                                }
                                return false
                            }
                        }
                        5 -> { // ONEDRIVE
                            try {
                                val act = activityRef.get()
                                if (act == null) {
                                    cancel(true)
                                    return false
                                }
                                
                                // OneDrive follows the same flow, keyed by the onedrive provider
                                // and using OneDriveAccount.d for its contexts.
                                val account = OneDriveAccount(act.applicationContext, c.getString(1), c.getString(2))
                                val cloudRecord = dbHelper.getCloud(onedrive)
                                
                                if (cloudRecord == null) {
                                    account.m()
                                    val ctx = ScriptContext(OneDriveAccount.d, account.c, account.b)
                                    val globals = ctx.globals
                                    val writer = StringWriter()
                                    try {
                                        JsonSerializer.write(globals, writer)
                                    } catch (e: IOException) {
                                        throw RuntimeException(e)
                                    }
                                    val payload = writer.toString()
                                    
                                    // The insert for OneDrive uses service 0xa and the same
                                    // persist encoding fallback.
                                    if (CloudDialog.hasAccount(dbHelper.context)) {
                                        val values = ContentValues()
                                        values.put("service", 0xa)
                                        try {
                                            val encoded = Base64Encoder.encode(payload)
                                            values.put("persist", encoded)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            values.put("persist", payload)
                                        }
                                        
                                        dbHelper.writableDatabase.insert("cloud", null, values)
                                    } else {
                                        throw AuthRequiredException()
                                    }
                                } else {
                                    try {
                                        val ctx = ScriptContext(OneDriveAccount.d, account.c, account.b)
                                        val reader = JsonReader2(ctx)
                                        reader.read(cloudRecord.payload)
                                        account.c = ctx.globals
                                    } catch (e: JsonParseException) {
                                        e.printStackTrace()
                                        account.m()
                                        val ctx = ScriptContext(OneDriveAccount.d, account.c, account.b)
                                        val globals = ctx.globals
                                        val writer = StringWriter()
                                        try {
                                            JsonSerializer.write(globals, writer)
                                        } catch (e: IOException) {
                                            throw RuntimeException(e)
                                        }
                                        val payload = writer.toString()
                                        
                                        val updated = CloudRecord(onedrive, payload)
                                        dbHelper.updateCloud(onedrive, updated)
                                    }
                                }
                                
                                syncSession.items.add(account)
                                result = true
                            } catch (e: AuthRequiredException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = DispatchRunnable2(errorActivity, 0xc)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(onedrive)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: CloudApiException) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = CacheLoader(errorActivity, 1)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(onedrive)
                                } else {
                                    cancel(true)
                                }
                                return false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val errorActivity = activityRef.get()
                                if (errorActivity != null) {
                                    val runnable = TaskRunnable7(errorActivity, 0xc)
                                    MainThreadRunner.post(runnable)
                                    errorActivity.onCloudError(onedrive)
                                } else {
                                    cancel(true)
                                }
                                return false
                            }
                        }
                        else -> {
                            // Unknown cloud provider
                            val act = activityRef.get()
                            if (act != null) {
                                // Unlike the other branches, the message goes through
                                // runOnUiThread as a long toast from a resource id rather than
                                // through MainThreadRunner; returning false skips every later row.
                                act.runOnUiThread { Toast.makeText(act, 0x7f1301cf, Toast.LENGTH_LONG).show() }
                            } else {
                                cancel(true)
                            }
                            return false
                        }
                    }
                } while (c.moveToNext())
            } else {
                result = false
            }
        } else {
            result = false
        }
        
        // Reached only when every row was consumed without an early return, for example codes 2
        // then 1 give true because the Drive row set result.
        return result
    }

    /**
     * Runs on the main thread after cancel(true), in place of onPostExecute; it calls a on the
     * activity's loader manager with two fixed ids and does nothing once the activity has been
     * collected.
     */
    override fun onCancelled() {
        super.onCancelled()
        val activity = activityRef.get()
        if (activity != null) {
            val loaderManager = activity.supportLoaderManager
            loaderManager.a(5472)
            loaderManager.a(5463)
        }
    }

    override fun onPostExecute(result: Any?) {
        // The cast holds because every return in doInBackground yields a Boolean; only true
        // refreshes the activity's cloud list, and false leaves it untouched here.
        val didSync = result as Boolean
        if (didSync) {
            val activity = activityRef.get()
            if (activity != null) {
                val cloudList = activity.cloudList
                cloudList.refresh()
            }
        }
    }
}
