/*
 * Runs a feedback screen where the user writes a message, gives an email address or phone number
 * as contact, picks a feedback type and attaches images, and the submit button is enabled only
 * while those inputs pass checks. onCreate sets the layout, then setupTitleBar and initViews bind
 * the views, then asks the presenter for feedback types. The presenter answers through
 * onTypeOptionsChanged, updateImages, showProgress and onSubmitResult. showProgress and
 * onSubmitResult share the progress dialog through the fragment tag "feedback_progress_dialog".
 * Drafts of both text fields are restored in onStart and saved in onStop, and every edit re-runs
 * updateSubmitButton through the shared text watcher.
 */
package com.sollevik.feature.feedback

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.velvotra.core.AdsManager
import com.bumptech.glide.Glide
import com.gcssloop.widget.RCRelativeLayout
import com.google.android.gms.common.GoogleApiAvailability
import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.common.ui.dialog.ThemedDialogBuilder
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.feedback.ui.activity.BaseFeedbackActivity
import com.welvelix.feedback.model.FeedbackTopicInfo
import com.welvelix.feedback.ui.presenter.FeedbackPresenter
import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList
import io.bidmachine.ads.networks.gam_dynamic.n
import app.compat.LinkOpener
import app.dispatch2.ClickDispatcher
import app.dialog5.ViewClickListener
import com.vungle.ads.internal.util.ProgressDialogArguments
import app.dialog.click.ViewClickDispatcher
import app.qrscan.MultiClickListener
import app.vault2.DispatchClickListener
import app.lifecycle2.Logger2
import app.logs.KeyValue
import app.logs.LogStorage
import one.browser.video.downloader.web.navigation.R
import ui.DateFormatter
import ui.listeners.EditorActionListener
import app.presenter.BindPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import listeners.FeedbackLongClickListener
import listeners.CallbackDispatcher
import listeners.ActionClickListener
import androidx.core.content.ContextCompat
import java.util.ArrayList

/**
 * 反馈Activity
 * 联系方式可填写邮箱或手机号码
 *
 * @see BaseFeedbackActivity
 * @see FeedbackPresenter
 */
@BindPresenter(FeedbackPresenter::class)
class OBFeedbackActivity : BaseFeedbackActivity() {

    /**
     * These lateinit views are assigned only in initViews, so any method that reads them before
     * onCreate has called initViews throws UninitializedPropertyAccessException.
     */
    lateinit var contentEditText: EditText
    lateinit var contactEditText: EditText
    lateinit var contactContainer: View

    lateinit var anonymousCheckBox: CheckBox
    lateinit var typeOptionsList: BaseFeedbackTypeOptionsList
    lateinit var attachmentsLayout: LinearLayout
    lateinit var submitButton: Button
    lateinit var countTextView: TextView
    lateinit var scrollView: ScrollView

    val editorActionListener = EditorActionListener(this, 1)

    /**
     * Both text fields share this watcher, so any change to either one re-checks the submit
     * button. Only afterTextChanged does any work.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) { }
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) { }
        override fun afterTextChanged(editable: Editable) {
            updateSubmitButton()
        }
    }

    override fun prepareImagePick() {
        AdsManager.getInstance()
        AdsManager.recordStartTime()
    }

    fun getLayoutId(): Int = R.layout.act_feedback

    /**
     * Each `as` cast throws if the layout lacks the id or the view has another type, and each `!!`
     * throws if the view is missing. The attachment counter starts at 0 out of maxAttachmentCount
     * (10); updateImages refreshes it later.
     */
    fun initViews() {
        contentEditText = findViewById<View>(R.id.met_content) as EditText
        contactEditText = findViewById<View>(R.id.met_contact) as EditText
        contactContainer = findViewById<View>(R.id.ll_contact_container)!!
        findViewById<View>(R.id.tv_contact_description)!!.setOnClickListener(ClickDispatcher(this, 22))
        anonymousCheckBox = findViewById<View>(R.id.cb_anonymous) as CheckBox
        anonymousCheckBox.setOnLongClickListener(FeedbackLongClickListener(this))
        // This check and the later one both read Logger2.logLevel, and the later one calls
        // setLogLevel(4) after the label has been chosen, so the order of the two blocks decides
        // which label and toast appear.
        if (Logger2.logLevel <= 2) {
            anonymousCheckBox.setText(R.string.text_anonymous_feedback_developer)
        } else {
            anonymousCheckBox.setText(R.string.text_anonymous_feedback)
        }
        typeOptionsList = findViewById<View>(R.id.fbtol_type_options) as BaseFeedbackTypeOptionsList
        countTextView = findViewById<View>(R.id.tv_count) as TextView
        countTextView.setText(
            getString(
                R.string.feedback_count,
                Integer.valueOf(0),
                Integer.valueOf(maxAttachmentCount)
            )
        )
        typeOptionsList.setOptionSelectedListener(CallbackDispatcher(this, 0))
        findViewById<View>(R.id.tv_request_sub_option_sample)!!
            .setOnClickListener(
                DispatchClickListener(
                    this,
                    2
                )
            )
        attachmentsLayout = findViewById<View>(R.id.ll_attachments) as LinearLayout
        submitButton = findViewById<View>(R.id.btn_submit) as Button
        submitButton.setOnClickListener(ViewClickListener(this, 2))
        if (Logger2.logLevel <= 2) {
            Logger2.setLogLevel(4)
            Toast.makeText(this, getString(R.string.text_developer_keep_trying), 1).show()
        }
        // onStart runs after onCreate, so a non-empty draft replaces this intent content.
        val intent = getIntent()
        if (intent != null) {
            contentEditText.setText(intent.getStringExtra("content"))
        }
        scrollView = findViewById<View>(R.id.feedback_scroll_view) as ScrollView
        // The listeners are attached after the setText above, so that first fill does not trigger
        // textWatcher. Later setText calls in onCreate, onStart and onActivityResult do trigger
        // it, and the button state follows the restored text.
        contentEditText.setOnEditorActionListener(editorActionListener)
        contentEditText.addTextChangedListener(textWatcher)
        contactEditText.setOnEditorActionListener(editorActionListener)
        contactEditText.addTextChangedListener(textWatcher)
    }

    /**
     * The title and right action go through configure, between reset() and apply(). Elevation and
     * the three colours are set directly on titleBar.
     */
    fun setupTitleBar() {
        val titleBar = findViewById<View>(R.id.title_bar) as TitleBar
        val configure = titleBar.configure
        configure.reset()
        titleBar.elevation = 0.0f
        configure.setTitle(R.string.text_feedback_title)
        titleBar.titleColor = ContextCompat.getColor(this, R.color.default_secondary_text)
        titleBar.subtitleColor = ContextCompat.getColor(this, R.color.default_secondary_text)
        titleBar.backgroundColor = ContextCompat.getColor(this,
            R.color.old_compat_title_bar_bg_color
        )
        configure.setRightAction(R.drawable.ic_vector_email_send, ViewClickListener(this, 26))
        configure.apply()
    }

    // 选择谷歌账户
    fun pickGoogleAccount() {
        // The chooser opens only when isGooglePlayServicesAvailable returns 0
        // (ConnectionResult.SUCCESS) and the device is on API 26 or higher. Otherwise the method
        // does nothing. Request code 1 is the one onActivityResult looks for.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(applicationContext) == 0 && Build.VERSION.SDK_INT >= 26
        ) {
            startActivityForResult(
                AccountManager.newChooseAccountIntent(
                    null,
                    null,
                    arrayOf("com.google"),
                    getString(R.string.label_select_account),
                    null,
                    null,
                    null
                ), 1
            )
        }
    }

    fun updateSubmitButton() {
        submitButton.setEnabled(false)
        submitButton.setBackgroundResource(R.drawable.btn_background_dark_disabled)

        // —— 验证：反馈内容，至少 10 个字符 ——
        val content = LinkOpener.getText(contentEditText)
        if (TextUtils.isEmpty(content) || content.length < 10) return

        // —— 验证：联系方式，要符合 邮箱 或 手机 格式 ——
        val contact = LinkOpener.getText(contactEditText)
        if (TextUtils.isEmpty(contact)) return
        // The contact passes if it matches either the email pattern or the phone pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(contact).matches() &&
            !Patterns.PHONE.matcher(contact).matches()) {
            return
        }

        // A type must be chosen only when a non-empty type list exists. A null or empty list skips
        // this requirement.
        if (typeOptionsList.getFeedbackTypeInfos() != null &&
            typeOptionsList.getFeedbackTypeInfos().size > 0 &&
            typeOptionsList.getSelectedFeedbackTypeInfo() == null) return

        submitButton.setEnabled(true)
        submitButton.setBackgroundResource(R.drawable.btn_background_dark_normal)
    }

    /**
     * Each topic becomes a KeyValue of its type and name. Only the first selected index is used,
     * and -1 (nothing selected) is used when selectIndices is null or empty. For example, [2, 4]
     * selects index 2.
     */
    override fun onTypeOptionsChanged(typeInfos: ArrayList<FeedbackTopicInfo>, selectIndices: IntArray?) {
        val optionsList = this.typeOptionsList
        optionsList.feedbackTypeInfos = typeInfos.map { KeyValue(it.type, it.name) }
        optionsList.selectedIndex = if (selectIndices != null && selectIndices.size > 0) selectIndices[0] else -1
        optionsList.renderOptions()
    }
    /**
     * Caps the number of attachments. It sets both the counter's upper number and whether the add
     * tile is shown.
     */
    val maxAttachmentCount: Int = 10
    /**
     * The dialog shown by showProgress is looked up by the same tag. A ThemedDialogBuilder is
     * closed through dismissSafely, and any other DialogFragment through dismiss, with exceptions
     * swallowed. On failure the text is kept so the user can send again.
     */
    override fun onSubmitResult(success: Boolean) {
        val defaultFormat = DateFormatter.DEFAULT_FORMAT
        // 获取"反馈中"进度条Fragment
        val fragment = getSupportFragmentManager().findFragmentByTag(
            "feedback_progress_dialog"
        ) as DialogFragment?
        if (fragment != null) {
            if (fragment is ThemedDialogBuilder) {
                (fragment as ThemedDialogBuilder).dismissSafely(this)
            } else {
                try {
                    fragment.dismiss()
                } catch (ignored: Exception) { }
            }
        }
        if (success) {
            // Both fields are cleared before finish(). The onStop that follows therefore saves
            // empty strings as the draft, and the sent text is not restored on the next visit.
            contentEditText.setText(null as String?)
            contactEditText.setText(null as String?)
            showToast(getString(R.string.text_feedback_sent_success))
            finish()
            return
        }
        showToast(getString(R.string.feedback_sent_failed_hint))
    }
    /**
     * The tag must match the lookup in onSubmitResult. Because cancelable is false, the dialog
     * stays until that lookup finds it.
     */
    override fun showProgress(title: String?) {
        val applicationContext = getApplicationContext()
        val parameter = ProgressDialogFragment.Parameter()
        parameter.message = applicationContext.getString(R.string.sending_hint)
        // The dialog can't be cancelled by the user, so it stays up until onSubmitResult removes
        // it.
        parameter.cancelable = false
        parameter.title = title
        val fragment = ProgressDialogFragment()
        ProgressDialogArguments.setParameter("parameter", parameter, fragment)
        fragment.listener = null
        fragment.show(getSupportFragmentManager(), "feedback_progress_dialog")
    }
    /**
     * The whole attachment strip is rebuilt on each call. For example, 3 Uris set the counter to 3
     * out of 10 and add three rows plus the add tile, while 10 Uris add ten rows and no tile. A
     * null list counts as 0 and leaves the counter text as it was.
     */
    override fun updateImages(list: ArrayList<Uri>?) {
        attachmentsLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        //===== 显示附件(Uri)
        var size = 0
        if (list != null) {
            size = list.size
            countTextView.setText(
                getString(
                    R.string.feedback_count,
                    Integer.valueOf(size),
                    Integer.valueOf(maxAttachmentCount)
                )
            )
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val file = iterator.next()
                val inflate = inflater.inflate(
                    R.layout.list_item_attachment,
                    attachmentsLayout,
                    false
                )
                // The Uri is stored as the tag on both the row and its delete icon, so their
                // click handlers can tell which attachment was hit.
                inflate.tag = file
                inflate.setOnClickListener(MultiClickListener(this, 25))
                val iconImageView = inflate.findViewById<View>(R.id.iv_icon) as ImageView
                val deleteImageView = inflate.findViewById<View>(R.id.iv_delete) as ImageView
                deleteImageView.tag = file
                deleteImageView.setOnClickListener(ActionClickListener(this, 0))
                attachmentsLayout.addView(inflate)
                val fromFile = file
                // A thumbnail is loaded only when LogStorage's dirProvider is non-null. Otherwise
                // the row keeps its layout's default icon.
                if (LogStorage.getInstance(this).dirProvider != null && fromFile != null && iconImageView != null) {
                    Glide.with(this).load(fromFile).into(iconImageView)
                }
            }
        }
        //=== 添加附件按钮
        if (size < maxAttachmentCount) {
            val inflater2 = inflater.inflate(
                R.layout.list_item_add_attachment,
                attachmentsLayout,
                false
            )
            val iconImageView2 =
                inflater2.findViewById<View>(R.id.iv_icon) as ImageView
            attachmentsLayout.addView(inflater2)
            (inflater2.findViewById<View>(R.id.rrl_add_attachment) as RCRelativeLayout).setStrokeColor(
                ContextCompat.getColor(this, R.color.bg_feedback_attachment_border)
            )
            iconImageView2.setImageResource(R.drawable.ic_vector_add_attachment)
            iconImageView2.setOnClickListener(ViewClickDispatcher(this, 26))
        }
    }

    /**
     * Request code 1 comes from pickGoogleAccount. For it, only result -1 (RESULT_OK) fills the
     * contact field, with the chosen account name under AccountManager's "authAccount" key. Other
     * request codes go to the superclass.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i != 1) {
            super.onActivityResult(i, i2, intent)
        } else if (i2 == -1) {
            contactEditText.setText(intent?.getStringExtra("authAccount"))
        }
    }

    /**
     * setContentView must come before setupTitleBar and initViews, because both look up views.
     * initViews must come before the presenter call, because the presenter's callbacks use the
     * bound fields.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(getLayoutId())
        setupTitleBar()
        initViews()
        // The "open_for_feedback_type" extra is passed as a one-element array, or as null when the
        // extra is absent.
        presenter.selectFeedbackTypes(getIntent().getStringExtra("open_for_feedback_type")?.let { arrayOf(it) })
        // ———— 处理页面传递传入参数
        val stringExtra = getIntent().getStringExtra("content")
        if (stringExtra != null) {
            contentEditText.setText(stringExtra)
        }
        // ———— 添加键盘监听
        val keyboardCallback = n(this, 10)
        // The listener watches layout changes of the root view, so it only sees the keyboard if
        // the window resizes: a SOFT_INPUT_ADJUST_NOTHING window is rejected outright. It is
        // removed when this activity is destroyed.
        KeyboardVisibilityEvent.setEventListener(this, keyboardCallback)
    }

    // === app 生命周期
    public override fun onStart() {
        // Only non-empty draft values overwrite the fields, so an empty saved field leaves text
        // already set from the intent. A null draft leaves both fields untouched.
        super.onStart()
        // 显示草稿－上次内容，联系方式
        val pair = presenter.getDraft()
        if (pair == null) return
        val str = pair.first as String?
        val str2 = pair.second as String?
        if (!TextUtils.isEmpty(str)) {
            contentEditText.setText(str)
        }
        if (!TextUtils.isEmpty(str2)) {
            contactEditText.setText(str2)
            return
        }
        LogStorage.getInstance(this)
        if (!TextUtils.isEmpty(null as String?)){
            contactEditText.setText(null as String?)
        }
    }
    /**
     * The current text of both fields is saved on every stop, before super.onStop(), including the
     * stop after a successful send.
     */
    public override fun onStop() {
        // 保存草稿
        val s = LinkOpener.getText(contentEditText)
        val s2 = LinkOpener.getText(contactEditText)
        presenter.saveDraft(s, s2)
        super.onStop()
    }

    companion object {
        @JvmField
        val logger: Logger2 = Logger2("OBFeedbackActivity")
    }
}
