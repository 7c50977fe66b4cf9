/*
 * Defers an action that needs a target, an int and one data object, with kind choosing the branch.
 * Kind 1 reads a saved security setting from preferences for the set-security screen, then posts
 * the result back to the presenter on the main thread. Kind 0 and every other kind call static
 * helpers with the values unchanged.
 */
package app.dispatch4;

import android.content.Context;

import app.settings.AppSettings;
import security.SecurityQuestionItem;
import lockcontract.SetSecurityView;
import app.log2.MainThreadRunner;

import com.inmobi.media.Ba_2;
import com.ironsource.id_2;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;

public final class PresenterActionTask implements Runnable {
   public final Object data;
   public final int value;
   public final int kind;
   public final Object target;

   @Override
   public final void run() {
      switch(kind) {
         case 0: {
            Ba_2 request = (Ba_2)this.data;
            int code = this.value;
            com.inmobi.media.w1_2.a((com.inmobi.media.w1_2)this.target, request, code);
            return;
         }
         case 1: {
            SetSecurityPresenter presenter = (SetSecurityPresenter)this.target;
            int securityType = this.value;
            SetSecurityView view = (SetSecurityView)this.data;
            // 1 loads the security question, 2 loads the safety e-mail
            if (securityType != 1) {
               // Any other security type posts nothing.
               if (securityType == 2) {
                  Context context = view.getContext();
                  // A missing e-mail is posted as null. A missing question instead reads as "" and
                  // is still passed to parseJson.
                  String safetyEmail = AppSettings.prefs.getString(context, "SafetyEmail", null);
                  MainThreadRunner.post(new ActionRunnable6(7, presenter, safetyEmail));
               }
            } else {
               Context context = view.getContext();
               String questionInfo = AppSettings.prefs.getString(context, "security_question_info", "");
               SecurityQuestionItem answerInfo = new SecurityQuestionItem();
               answerInfo.parseJson(questionInfo);
               // The question item is delivered with DispatchRunnable10 kind 6, while the e-mail
               // goes through ActionRunnable6 kind 7.
               MainThreadRunner.post(new DispatchRunnable10(6, presenter, answerInfo));
            }
            return;
         }
         default: {
            int code = this.value;
            String message = (String)this.data;
            id_2.J((id_2)this.target, code, message);
         }
      }
   }

   /**
    * Fixes kind 0 with typed arguments. The general constructor takes value before kind, with data
    * last.
    */
   public PresenterActionTask(com.inmobi.media.w1_2 target, Ba_2 data, int value) {
      this.kind = 0;
      this.target = target;
      this.data = data;
      this.value = value;
   }

   public PresenterActionTask(Object target, int value, int kind, Object data) {
      this.kind = kind;
      this.target = target;
      this.value = value;
      this.data = data;
   }
}
