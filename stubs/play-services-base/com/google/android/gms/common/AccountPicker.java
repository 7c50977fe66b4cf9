// Stand-in for Google Play services' account picker (com.google.android.gms.common.AccountPicker),
// which no reachable registry serves. Play services are missing, so the chooser is the platform's
// own (AccountManager.newChooseAccountIntent) for the allowed account types; its result carries
// the picked name under "authAccount", as the real picker's does.
package com.google.android.gms.common;

import android.accounts.AccountManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class AccountPicker {
    private AccountPicker() {
    }

    public static Intent newChooseAccountIntent(AccountChooserOptions options) {
        String[] types = options.allowableAccountTypes == null ? null
                : options.allowableAccountTypes.toArray(new String[0]);
        return AccountManager.newChooseAccountIntent(null, null, types, null, null, null, null);
    }

    public static final class AccountChooserOptions {
        final List<String> allowableAccountTypes;

        AccountChooserOptions(List<String> allowableAccountTypes) {
            this.allowableAccountTypes = allowableAccountTypes;
        }

        public static final class Builder {
            private List<String> allowableAccountTypes;

            public Builder setAllowableAccountsTypes(List<String> types) {
                this.allowableAccountTypes = types == null ? null : new ArrayList<>(types);
                return this;
            }

            public AccountChooserOptions build() {
                return new AccountChooserOptions(allowableAccountTypes);
            }
        }
    }
}
