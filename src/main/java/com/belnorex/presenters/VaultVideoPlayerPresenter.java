/*
 * Passes video player callbacks from the attached view on to background tasks. Each show method
 * first checks that a view is attached. Four of them then build a task from this presenter and the
 * view and run it on TaskExecutor.executor. showVideoPath instead starts a DeleteFilesTask through
 * TaskUtils, and that task's callbacks arrive at playbackListener. onViewAttached points the
 * shared VaultFilesController's listener at a PlayerInfoCallback for the view that was just
 * attached.
 */
package com.belnorex.presenters;

import app.dispatch.BackForwardRestoreTask;
import app.dispatch.BackForwardSaveTask;
import app.dispatch.CustomAttributeTask;
import app.dispatch.DataActionRunnable;
import app.dispatch.PlayerInfoCallback;
import app.dispatch.UpdateVideoPathTask;

import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;

import app.mvp2.BasePresenter;
import app.mvp.MvpView;

import app.util.TaskUtils;

import app.vault.files.DeleteFilesTask;
import app.vault.files.VaultFilesController;

import com.welvelix.thvideoplayer.common.UriData;

import java.util.ArrayList;

import views.contract.VaultFileView;
import views.contract.VideoView;

public class VaultVideoPlayerPresenter extends BasePresenter
    implements VideoView {
  public String currentPath;
  public static final int INITIAL_POSITION = 0;

  static {
    // Reads a Logger2 static so that class is initialized together with this one.
    String tag = Logger2.tag;
  }

  /**
   * This is a singleton, and onViewAttached overwrites its listener, so the listener always wraps
   * the most recently attached view.
   */
  public final VaultFilesController playerManager = VaultFilesController.getInstance();

  public final DeleteFilesTask.FileDeleteListener playbackListener = new DeleteFilesTask.FileDeleteListener() {

    @Override
    public void onFinished(int bytesReleased) {
      VaultFileView view = (VaultFileView) VaultVideoPlayerPresenter.this.view;
      if (view != null) {
        DataActionRunnable r = new DataActionRunnable(0, this, view);
        TaskExecutor.executor.execute(r);
        view.showFileCount(bytesReleased);
      }
    }

    @Override
    public void onProgress(int index, int total) {
      VaultFileView view = (VaultFileView) VaultVideoPlayerPresenter.this.view;
    }

    @Override
    public void onStart(int current) {
      VaultFileView view = (VaultFileView) VaultVideoPlayerPresenter.this.view;
    }
  };

  @Override
  public void showVideoUri(UriData playerInfo) {
    VaultFileView view = (VaultFileView) this.view;
    if (view != null) {
      BackForwardRestoreTask task = new BackForwardRestoreTask(this, playerInfo, view, 0);
      TaskExecutor.executor.execute(task);
    }
  }

  @Override
  public void onViewAttached(MvpView view) {
    VaultFileView videoView = (VaultFileView) view;
    playerManager.listener = new PlayerInfoCallback(videoView);
  }

  @Override
  public void showVideoMessage(String s) {
    VaultFileView view = (VaultFileView) this.view;
    if (view != null) {
      CustomAttributeTask r = new CustomAttributeTask(this, view, s);
      TaskExecutor.executor.execute(r);
    }
  }

  @Override
  public void showVideoError(String message) {
    VaultFileView view = (VaultFileView) this.view;
    if (view != null) {
      BackForwardSaveTask r = new BackForwardSaveTask(this, view, message, 0);
      TaskExecutor.executor.execute(r);
    }
  }

  @Override
  public void showVideoInfo(String displayName, String duration) {
    VaultFileView view = (VaultFileView) this.view;
    if (view != null) {
      UpdateVideoPathTask r = new UpdateVideoPathTask(this, view,
          displayName, duration);
      TaskExecutor.executor.execute(r);
    }
  }

  @Override
  public void showVideoPath(String path) {
    VaultFileView view = (VaultFileView) this.view;
    if (view != null) {
      // The delete task takes a list, so the single path is wrapped in a one-element list.
      // currentPath is recorded before the task starts.
      ArrayList<String> deletePath = new ArrayList<>();
      deletePath.add(path);
      this.currentPath = path;
      DeleteFilesTask task = new DeleteFilesTask(view.getContext(), deletePath);
      // The listener must be set before the task runs, so that its callbacks reach
      // playbackListener.
      task.listener = playbackListener;
      // The task runs through TaskUtils.executeParallel, not the shared executor, and gets an
      // empty Void argument array.
      TaskUtils.executeParallel(task, new Void[0]);
    }
  }
}
