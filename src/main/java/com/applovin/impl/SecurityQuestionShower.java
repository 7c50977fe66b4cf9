package com.applovin.impl;

import com.sollevik.feature.lock.presenter.SetSecurityPresenter;

import lockcontract.SetSecurityView;
import security.SecurityQuestionItem;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new SecurityQuestionShower(n, target, value)}
 * and posted to the main thread: run() switches on n.
 * Case 2: app.security.SecurityTask read the stored security question off the main thread; the
 * presenter's view, if one is still attached, shows it.
 */
public final class SecurityQuestionShower implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public SecurityQuestionShower(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                SetSecurityView view = ((SetSecurityPresenter) target).view;
                // A null view means nothing is attached, and the stored question is dropped.
                if (view != null) {
                    view.showSecurityData((SecurityQuestionItem) value);
                }
                return;
            }
            default:
                return;
        }
    }
}
