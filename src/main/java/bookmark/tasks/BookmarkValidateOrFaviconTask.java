package bookmark.tasks;

import app.bookmark.BookmarkController;
import app.callback2.Dispatcher;
import app.dispatch4.TaskRunnable5;
import app.log2.MainThreadRunner;
import app.media2.FavIconLoader;
import app.model.OperationResult;
import app.storage.MultiCallback;
import app.file2.UrlUtils;

import android.content.Context;
import android.widget.ImageView;

import bookmark.data.BookmarkDao;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

/**
 * Moves a bookmark to a target folder or loads a favicon, depending on the {@code mode} field.
 *
 * <ul>
 *   <li><b>mode 0</b>: Moves a bookmark into the target folder. A folder is not moved into
 *       one of its own descendants. Posts an {@link OperationResult} back to the
 *       {@link BookmarkPresenter}.
 *   <li><b>mode 1</b>: Fetches the favicon from
 *       {@code {scheme}://{host}/favicon.ico} and loads it into the given
 *       {@link ImageView} via Glide.
 * </ul>
 */
public final class BookmarkValidateOrFaviconTask implements Runnable {

    public final Object owner;
    public final Context context;
    public final Object payload;
    public final int id;
    public final int mode;

    /**
     * Mode 0: Create a bookmark move task.
     *
     * @param presenter the presenter that requested the move
     * @param context   the context
     * @param source    the bookmark being moved
     * @param targetId  the target folder ID to move into
     */
    public BookmarkValidateOrFaviconTask(BookmarkPresenter presenter, Context context, BookmarkInfo source, int targetId) {
        // In mode 0, owner holds the presenter, payload the moved bookmark and id the target
        // folder.
        this.mode = 0;
        this.owner = presenter;
        this.context = context;
        this.payload = source;
        this.id = targetId;
    }

    /**
     * Mode 1: Create a favicon-loading task.
     *
     * @param url       the page URL to derive the favicon host from
     * @param imageRes  the image resource ID passed to the request
     * @param context   the context
     * @param imageView the target image view for the favicon
     */
    public BookmarkValidateOrFaviconTask(int imageRes, Context context, ImageView imageView, String url) {
        // In mode 1 the same fields are reused: owner holds the URL, id the image resource and
        // payload the ImageView.
        this.mode = 1;
        this.owner = url;
        this.context = context;
        this.id = imageRes;
        this.payload = imageView;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                BookmarkPresenter p = (BookmarkPresenter) this.owner;
                p.getClass();
                BookmarkController controller = BookmarkController.getInstance(this.context);
                controller.getClass();
                BookmarkInfo moveBookmark = (BookmarkInfo) this.payload;
                // Only the exact type "Website" skips the ancestor check. Any other type,
                // including null, is handled as a folder.
                boolean isWebsite = Objects.equals(moveBookmark.type, "Website");
                int targetId = this.id;
                BookmarkDao db = controller.database;
                int sourceId = moveBookmark.id;
                OperationResult validation;

                if (isWebsite) {
                    // Any result above 0 counts as success.
                    boolean success = db.updateParentId(sourceId, targetId) > 0 ? true : false;
                    validation = new OperationResult(success);
                } else {
                    // A target of -1 skips the ancestor walk and goes straight to moveBookmark.
                    if (targetId == -1) {
                        boolean success = db.updateParentId(sourceId, targetId) > 0 ? true : false;
                        validation = new OperationResult(success);
                    } else {
                        BookmarkInfo targetFolder = db.getBookmarkById(targetId);
                        String errorMsg = null;
                        boolean invalid = false;

                        // Walk up from the target; reaching the moved folder means the target is it or its descendant.
                        while (targetFolder != null) {
                            // The walk ends when getBookmarkById returns null. Moving folder 3
                            // into folder 9, whose parent 5 has parent 3, is refused.
                            int parentId = targetFolder.parentId;
                            if (targetFolder.id == sourceId || parentId == sourceId) {
                                invalid = true;
                                // Only the refused case carries a message; other results hold just
                                // the move outcome.
                                errorMsg = MainThreadRunner.application.getString(R.string.bookmark_move_refused);
                                break;
                            }
                            targetFolder = db.getBookmarkById(parentId);
                        }

                        if (invalid) {
                            validation = new OperationResult();
                            validation.success = false;
                            validation.message = errorMsg;
                        } else {
                            boolean success = db.updateParentId(sourceId, targetId) > 0 ? true : false;
                            validation = new OperationResult(success);
                        }
                    }
                }
                // Posted for every outcome; mode 4 selects the handler in TaskRunnable5.
                MainThreadRunner.post(new TaskRunnable5(4, p, validation));
                break;
            }

            default: {
                // The favicon URL is the scheme and host plus "/favicon.ico", so
                // https://example.com/a gives https://example.com/favicon.ico.
                String faviconUrl = MultiCallback.concat2(UrlUtils.getOrigin((String) this.owner), "/favicon.ico");
                // Glide gets the application context, so the load is not bound to an activity's
                // lifecycle. id is the placeholder, and the request runs at high priority.
                Dispatcher.sendConcatenated("show fav icon by favUrl:", faviconUrl, FavIconLoader.logger);
                ((RequestBuilder) ((RequestBuilder) Glide.with(this.context.getApplicationContext())
                        .load(faviconUrl)
                        .placeholder(this.id))
                    .priority(Priority.HIGH))
                    .into((ImageView) this.payload);
                break;
            }
        }
    }
}
