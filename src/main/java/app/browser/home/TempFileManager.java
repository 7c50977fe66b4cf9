/*
 * Wraps one untyped object whose meaning depends on the method called. getPassword treats it as a
 * char array and returns a clone, deleteFiles treats it as a list of temp files that it deletes
 * and empties, and applyInsets treats it as an AppBarLayout whose stored insets it updates. Each
 * method casts data to its own type, so calling one that does not match the constructor's object
 * throws ClassCastException.
 */
package app.browser.home;

import app.compat.InsetsCompat;
import app.compat.InsetsListener;
import app.compat.ViewCompat;
import app.compat.ViewPropertyCompat;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import httpd.HttpServer;
import password.PasswordSupplier;
import tempfile.TempFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.logging.Level;

/**
 * 临时文件管理器，也用作密码提供者和 AppBarLayout 的 insets 监听器.
 * <p>
 * # 不确定的状态
 * + 不能保证删除成功
 */
public final class TempFileManager
        implements PasswordSupplier, InsetsListener
{
    public final Object data;

    public TempFileManager()
    {
        // The no-argument form makes sure the JVM temp directory exists and starts with an empty
        // list.
        final var tmpdir = new File(System.getProperty("java.io.tmpdir"));
        if (!tmpdir.exists())
            tmpdir.mkdirs();
        data = new ArrayList<TempFile>();
    }

    public TempFileManager(Object data)
    {
        this.data = data;
    }

    @Override
    public char[] getPassword()
    {
        return (char[]) ((char[]) data).clone();
    }

    public void deleteFiles()
    {
        final var arr = (ArrayList<TempFile>) data;
        for (final var file : arr)
        {
            try
            {
                // A failing delete is logged and the loop goes on, and the list is cleared
                // afterwards either way.
                file.delete();
            }
            catch (Exception e)
            {
                HttpServer.log.log(Level.WARNING, "could not delete file ", e);
            }
        }
        arr.clear();
    }

    @Override
    public InsetsCompat applyInsets(final View view, final InsetsCompat data)
    {
        final var view2 = (AppBarLayout) this.data;
        final WeakHashMap<View, ViewPropertyCompat> propertyMap = ViewCompat.viewPropertyMap;
        InsetsCompat g;
        if (view2.getFitsSystemWindows()) {
            g = data;
        }
        else {
            g = null;
        }
        // Layout is redone only when the effective insets change; insets count as null while the
        // bar does not fit system windows, and the view draws only with a status bar foreground
        // and a positive top inset.
        if (!Objects.equals(view2.lastInsets, g)) {
            view2.lastInsets = g;
            view2.setWillNotDraw(!(view2.statusBarForeground != null && view2.getTopInset() > 0));
            view2.requestLayout();
        }
        return data;
    }
}
