/*
 * Keeps per-provider cloud entries in the cloud table of an SQLite database whose schema also
 * holds the tab and encrypted tables, all created together in onCreate. Each cloud method first
 * checks CloudDialog.isReady against the constructor's context and throws AuthRequiredException
 * before touching the database when that check fails. Rows are keyed by the provider's enum
 * ordinal in the service column, and persist text goes through Base64Encoder on write and back on
 * read. Any version change drops all three tables and rebuilds them empty.
 */
package app.database3;

import app.crypto2.Base64Encoder;
import app.appslist.CloudDialog;
import app.vault.transfer.CloudProvider;
import app.cloudapi.AuthRequiredException;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class CloudDatabase extends SQLiteOpenHelper {
   // variable to hold context
   public Context context;

   /** Method to get the stored entry of a cloud service, or null if there is none */

   public final CloudRecord getCloud(CloudProvider provider) throws AuthRequiredException {
      // Returns the first matching row, or null when none exists; for example, a provider with
      // ordinal 2 selects rows whose service is 2. Column 0 is _id and column 2 is persist, as
      // ordered in onCreate.
      if (!CloudDialog.isReady(this.context)) {
         throw new AuthRequiredException();
      } else {
         // query to get the cloud entry
         String selectQuery = "Select * FROM cloud WHERE service= \"" + provider.ordinal() + "\"";

         SQLiteDatabase db = this.getReadableDatabase();
         Cursor cursor = db.rawQuery(selectQuery, null);
         CloudRecord file = new CloudRecord();

         CloudRecord result;
         if (cursor.moveToFirst()) {
            file.id = cursor.getInt(0);
            file.provider = provider;

            try {
               // When decoding fails, the entry is still returned, with an empty persist string,
               // and the cursor is closed on that path as well.
               file.persist = Base64Encoder.decode(cursor.getString(2));
            } catch (Exception e) {
               e.printStackTrace();
               file.persist = "";
               cursor.close();
               return file;
            }

            cursor.close();
            result = file;
         } else {
            cursor.close();
            result = null;
         }

         return result;
      }
   }

   /** Method to get all the stored cloud entries */
   public final ArrayList getAllClouds() throws AuthRequiredException {
      if (!CloudDialog.isReady(this.context)) {
         throw new AuthRequiredException();
      } else {
         // to store the cloud entries
         ArrayList list = new ArrayList();
         // get readable database as we are not inserting anything
         SQLiteDatabase db = this.getReadableDatabase();
         Cursor cursor = null;

         // loop through the cloud entries and add them in ArrayList
         try {
            cursor = db.rawQuery("Select * FROM cloud", (String[])null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
               do {
                  CloudRecord file = new CloudRecord();
                  file.id = cursor.getInt(0);
                  int ord = cursor.getInt(1);
                  // Stored ordinals are mapped back through CloudProvider.values(), so reordering
                  // the enum's constants changes which provider a stored row belongs to. An
                  // ordinal past the end throws ArrayIndexOutOfBoundsException.
                  file.provider = CloudProvider.values()[ord];

                  try {
                     file.persist = Base64Encoder.decode(cursor.getString(2));
                  } catch (Exception e) {
                     e.printStackTrace();
                     file.persist = "";
                     list.add(file);
                     // In a do-while loop, continue jumps to the moveToNext condition, so the loop
                     // still advances past a row whose decode failed.
                     continue;
                  }

                  list.add(file);
               } while (cursor.moveToNext());
            }
         } catch (Throwable e) {
            if (cursor != null) {
               cursor.close();
            }

            throw e;
         }

         cursor.close();

         return list;
      }
   }

   /** Method to update the stored entry of a cloud service */
   public final void updateCloud(CloudProvider service, CloudRecord newFile) throws AuthRequiredException {
      // Overwrites the row whose service is the given provider's ordinal with newFile's id,
      // provider and encoded persist, so the stored service can change. SQLiteDatabase.update
      // never inserts, so with no matching row nothing is written.
      if (!CloudDialog.isReady(this.context)) {
         throw new AuthRequiredException();
      }
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("_id", newFile.id);
      values.put("service", newFile.provider.ordinal());
      try {
         values.put("persist", Base64Encoder.encode(newFile.persist));
      } catch (Exception e) {
         e.printStackTrace();
         values.put("persist", newFile.persist);
      }
      String conditionClause = "service" + " = ?";
      String[] whereArgs = new String[]{service.ordinal() + ""};
      sqLiteDatabase.update("cloud", values, conditionClause, whereArgs);
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      // create tab table
      String CREATE_TABLE = "CREATE TABLE tab" + "(tab_no INTEGER PRIMARY KEY,path TEXT,home TEXT)";
      db.execSQL(CREATE_TABLE);

      // create folder encryption base table
      CREATE_TABLE = "CREATE TABLE encrypted" + "(_id INTEGER PRIMARY KEY,path TEXT,password TEXT)";
      db.execSQL(CREATE_TABLE);

      // create cloud service table
      CREATE_TABLE = "CREATE TABLE cloud" + "(_id INTEGER PRIMARY KEY,service INTEGER,persist TEXT)";
      db.execSQL(CREATE_TABLE);
   }

   /**
    * Both version numbers are ignored: every upgrade discards all rows of the three tables.
    */
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Drop older table if it exists
      db.execSQL("DROP TABLE IF EXISTS " + "tab");
      db.execSQL("DROP TABLE IF EXISTS " + "encrypted");
      db.execSQL("DROP TABLE IF EXISTS " + "cloud");

      // create fresh table
      this.onCreate(db);
   }

   /** Constructor */
   public CloudDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
      this.context = context;
   }
}
