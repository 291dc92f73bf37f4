/*
 * Settings screen for a clock: it binds a settings layout by hand, shows the stored values in it,
 * and writes each user change back to shared preferences. The fragment is the single listener for
 * its buttons, check boxes, radio groups and seek bar, and each callback dispatches on the view
 * id. After a write, the radio, check box and seek bar handlers reload the repository's settings
 * and post a settings-changed event on the default EventBus so other parts can react. Buttons
 * instead open activities, a color picker per color slot, or custom dialogs whose views are bound
 * and checked the same way as the main layout. All reads and writes go through commonRepository,
 * which must be set before any of this runs.
 */
package app.clock.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.clock.callbacks.ColorSelectionCallback
import app.clock.databinding.DialogTimerBinding
import app.clock.databinding.SettingsBinding
import event.ChangeEvent
import repository.CommonRepository
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import app.prefs.PrefsWriter
import app.ui.EventHandler
import viewutils.ViewBindingUtils
import app.ui.helpers.WidgetUtils
import com.google.android.material.button.MaterialButton
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.ChangePositionActivity
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.ui.DialBackgroundChangeActivity
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.CircleAlarmTimerView
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.CircularTextView

/**
 * Implements four listener interfaces so that one instance can be handed to every widget in
 * setupListeners. The two onCheckedChanged overloads are told apart only by their first parameter
 * type, RadioGroup or CompoundButton.
 */
class ClockSettingsFragment : BaseFragment<SettingsBinding>(),
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener,
    RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Gives access to preferences, cached settings, fonts, premium state and the ad helper.
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException, so it must be assigned before updateViews or any
     * registered callback runs.
     */
    lateinit var commonRepository: CommonRepository

    /**
     * Registers listeners on every interactive view of the binding, so it must run after
     * createBinding has produced the binding. Check boxes and radio groups all route into the two
     * onCheckedChanged overloads, so a widget added here also needs a branch keyed by its id in
     * the matching handler.
     */
    override fun setupListeners() {
        binding.toolbar.setOnMenuItemClickListener(EventHandler(4, this))
        binding.sbClockSize.setOnSeekBarChangeListener(this)
        // Once a radio group is registered, any later check() call that changes its selection also
        // fires onCheckedChanged, including the check() calls made in loadSettingsIntoViews.
        binding.rgScreenSaverType.setOnCheckedChangeListener(this)
        binding.btnDialBackground.setOnClickListener(this)
        binding.btnChangePosition.setOnClickListener(this)
        binding.btnChooseOption.setOnClickListener(this)
        binding.btnDeskClock.setOnClickListener(this)
        binding.btnColor8.setOnClickListener(this)
        binding.btnColor1.setOnClickListener(this)
        binding.btnColor2.setOnClickListener(this)
        binding.btnTimerDialog.setOnClickListener(this)
        binding.btnColor3.setOnClickListener(this)
        binding.btnColor4.setOnClickListener(this)
        binding.btnColor5.setOnClickListener(this)
        binding.btnColor6.setOnClickListener(this)
        binding.btnColor7.setOnClickListener(this)
        binding.btnMessageDialog.setOnClickListener(this)
        binding.cbShowDialNumber.setOnCheckedChangeListener(this)
        binding.rgTimeFormat.setOnCheckedChangeListener(this)
        binding.cbSpeak.setOnCheckedChangeListener(this)
        binding.cbSpeakPeriodically.setOnCheckedChangeListener(this)
        binding.cbInterval5Minute.setOnCheckedChangeListener(this)
        binding.cbInterval10Minute.setOnCheckedChangeListener(this)
        binding.cbInterval15Minute.setOnCheckedChangeListener(this)
        binding.cbInterval20Minute.setOnCheckedChangeListener(this)
        binding.cbInterval25Minute.setOnCheckedChangeListener(this)
        binding.cbInterval30Minute.setOnCheckedChangeListener(this)
        binding.cbInterval45Minute.setOnCheckedChangeListener(this)
        binding.cbInterval50Minute.setOnCheckedChangeListener(this)
        binding.cbInterval1Hour.setOnCheckedChangeListener(this)
        binding.cbShowSecond.setOnCheckedChangeListener(this)
        binding.cbHandTail.setOnCheckedChangeListener(this)
        binding.cbHandMarker.setOnCheckedChangeListener(this)
        binding.cbShowDigitalClock.setOnCheckedChangeListener(this)
        binding.cbShowDate.setOnCheckedChangeListener(this)
        binding.cbHideSlideToUnlock.setOnCheckedChangeListener(this)
        binding.rgFontStyle.setOnCheckedChangeListener(this)
        // Text edits go through a CustomTextWatcher built with this fragment, not through any of
        // the interfaces implemented here, so none of the id-based handlers below see them.
        binding.etCustomText.addTextChangedListener(CustomTextWatcher(1, this))
    }

    /**
     * Handles the three radio groups, matched by the ids that createBinding looks up for
     * rgScreenSaverType, rgTimeFormat and rgFontStyle. Each branch reads the current selection
     * from the binding rather than from checkedId and stores it. notifySettingsChanged then runs
     * even when the group id matches no branch.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group?.id) {
            2131362382 -> {
                // The first screen saver button maps to 1. Every other state, including no
                // selection (-1), maps to 2. updateViews reads the same key back with a default of
                // 1 and checks the matching button.
                val screenSaverType = if (binding.rgScreenSaverType.checkedRadioButtonId == 2131362373) 1 else 2
                val prefs = getRepository().preferences.sharedPreferences
                // apply() updates the in-memory preferences at once and persists them in the
                // background, so the reload in notifySettingsChanged below already sees the new
                // value.
                with(prefs.edit()) {
                    putInt("prefKeyScreenSaverType", screenSaverType)
                    apply()
                }
            }

            2131362383 -> {
                // True only when the checked button is rb12Hour. loadSettingsIntoViews mirrors
                // this by setting rb24Hour to the inverse of rb12Hour.
                val is12Hour = binding.rgTimeFormat.checkedRadioButtonId == 2131362371
                PrefsWriter.putBoolean(getRepository().preferences.sharedPreferences, "is12hr", is12Hour)
            }

            2131362381 -> {
                val checkedRadioButtonId = binding.rgFontStyle.checkedRadioButtonId
                val checkedView = binding.rgFontStyle.findViewById<View>(checkedRadioButtonId)
                // The stored font style is the checked button's position in the group, not its id,
                // so reordering the group's children changes what saved numbers mean. Example:
                // checking the third child stores 2. loadSettingsIntoViews later checks
                // getChildAt(2), and updateViews gives that child typeface 2.
                val fontStyle = binding.rgFontStyle.indexOfChild(checkedView)
                val prefs = getRepository().preferences.sharedPreferences
                with(prefs.edit()) {
                    putInt("fontstyle", fontStyle)
                    apply()
                }
            }
        }
        notifySettingsChanged()
    }

    /**
     * Dispatches button clicks by id, and each branch returns right after its work. An unknown id
     * does nothing. Unlike the check and seek bar handlers, this method posts no settings-changed
     * event itself.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            // Both activity-launching branches call afterActivityLaunch right after startActivity
            // returns, and neither writes any setting here.
            2131361974 -> {
                startActivity(Intent(requireActivity(), DialBackgroundChangeActivity::class.java))
                afterActivityLaunch()
            }

            2131361946 -> {
                val context = requireActivity()
                val intent = Intent(
                    context,
                    ChangePositionActivity::class.java
                )
                startActivity(intent)
                afterActivityLaunch()
            }

            // Shows a list from a string array with the entry at settings.clockSizeIndex
            // preselected. The selection is handled by a ColorChoiceListener built with this
            // fragment. setCancelable(false) blocks back and outside-touch dismissal, leaving the
            // positive button as the only way to close the dialog.
            2131361947 -> {
                val options = resources.getStringArray(2130903040)
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(getString(2131951978))
                builder.setCancelable(false)
                builder.setSingleChoiceItems(options, getRepository().settings.clockSizeIndex, ColorChoiceListener(0, this))
                builder.setPositiveButton(getString(2131951761), NoOpClickListener(0))
                builder.create().show()
                return
            }

            // Opens the desk clock app if installed, otherwise its store page
            2131361975 -> {
                val clockId = getString(2131951661)
                // Lists installed packages and treats the desk clock as installed if any package
                // name equals the string resource. A null list entry just fails the comparison.
                val isInstalled = requireActivity().packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
                    .any { it?.packageName == clockId }
                if (isInstalled) {
                    // runCatching swallows any failure to start the app. A null launch intent,
                    // returned for a package without a launcher entry, simply does nothing.
                    runCatching {
                        val launchIntent = context?.packageManager?.getLaunchIntentForPackage(
                            getString(2131951661)
                        )
                        if (launchIntent != null) {
                            startActivity(launchIntent)
                        }
                    }
                } else {
                    // The store-scheme intent is tried first. If starting it throws, for example
                    // because no app handles that scheme, the same listing is opened as a web page
                    // instead.
                    val storeResult = runCatching {
                        val storeIntent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.google.android.deskclock")
                        )
                        startActivity(storeIntent)
                    }
                    if (storeResult.isFailure) {
                        val fallback = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.deskclock")
                        )
                        startActivity(fallback)
                    }
                }
                return
            }

            // Each color-slot branch reads that slot's stored color and opens the picker with the
            // slot number, which later reaches ColorSelectionCallback as its index. This one is
            // btnColor8. The branches follow the ids rather than numeric slot order.
            2131361953 -> {
                val color8 = getRepository().settings.colorSlot8
                showColorPickerDialog(8, color8)
                return
            }

            2131361942 -> {
                val color1 = getRepository().settings.colorSlot1
                showColorPickerDialog(1, color1)
                return
            }

            2131361954 -> {
                val color2 = getRepository().settings.colorSlot2
                showColorPickerDialog(2, color2)
                return
            }

            // Builds the speak-time dialog by hand. It inflates the dialog layout, checks that
            // every required view exists, wraps the views in DialogTimerBinding, and shows the
            // dialog full screen with save and cancel handlers.
            2131361983 -> {
                val timerDialogBuilder = AlertDialog.Builder(requireActivity())
                val dialogView = layoutInflater.inflate(2131558471, null)

                // The views are looked up once and reused for both the missing-view check and the
                // binding. The guideline and two of the text views are only checked for presence
                // and are not kept.
                val negativeButton = ViewBindingUtils.findChildViewById(2131361944, dialogView) as MaterialButton?
                val positiveButton = ViewBindingUtils.findChildViewById(2131361972, dialogView) as MaterialButton?
                val timerView = ViewBindingUtils.findChildViewById(2131362502, dialogView) as CircleAlarmTimerView?
                val endTimeView = ViewBindingUtils.findChildViewById(2131362532, dialogView) as AppCompatTextView?
                val startTimeView = ViewBindingUtils.findChildViewById(2131362544, dialogView) as AppCompatTextView?

                val missingId = if (negativeButton == null) {
                    2131361944
                } else if (positiveButton == null) {
                    2131361972
                } else if ((ViewBindingUtils.findChildViewById(2131362159, dialogView) as Guideline?) == null) {
                    2131362159
                } else if (timerView == null) {
                    2131362502
                } else if (endTimeView == null) {
                    2131362532
                } else if ((ViewBindingUtils.findChildViewById(2131362533, dialogView) as AppCompatTextView?) == null) {
                    2131362533
                } else if (startTimeView == null) {
                    2131362544
                } else if ((ViewBindingUtils.findChildViewById(2131362549, dialogView) as AppCompatTextView?) == null) {
                    2131362549
                } else {
                    0
                }

                // getResourceName turns the id into its package:type/entry form, so the exception
                // message identifies which view is missing. createBinding uses the same pattern
                // for the main layout.
                if (missingId != 0) {
                    val missingName = dialogView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + missingName)
                }

                // The dialog layout's root must be a ConstraintLayout, or this cast throws
                // ClassCastException. After the check above, none of the non-null assertions that
                // follow can fail.
                val layout = dialogView as ConstraintLayout
                val timerBinding = DialogTimerBinding(
                    layout,
                    negativeButton!!,
                    positiveButton!!,
                    timerView!!,
                    endTimeView!!,
                    startTimeView!!
                )
                timerDialogBuilder.setView(layout)
                val timerDialog = timerDialogBuilder.create()
                timerDialog.setCancelable(false)
                // The title feature is requested before show(), because window features must be
                // requested before the dialog installs its content view.
                timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val params = WindowManager.LayoutParams()

                // Starts from the window's current attributes so that only width and height change
                // below. If window is null, params keeps its defaults and the later window calls
                // are skipped.
                timerDialog.window?.apply { params.copyFrom(attributes) }

                // -1 is MATCH_PARENT for both sides, so the dialog fills the screen. The message
                // dialog below uses -2 (WRAP_CONTENT) for its height instead.
                params.width = -1
                params.height = -1

                timerDialog.window?.attributes = params
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background shows.
                timerDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                timerDialog.setCancelable(false)
                // Changes on the circular picker are reported to a DialogSelectionListener that
                // holds the whole timerBinding.
                timerView.setOnTimeChangedListener(DialogSelectionListener(14, timerBinding))

                // The save listener receives this fragment, the binding and the dialog together,
                // while cancel gets only the dialog.
                positiveButton.setOnClickListener(
                    TimerDialogSaveListener(this, timerBinding, timerDialog, 1)
                )

                negativeButton.setOnClickListener(DismissClickListener(timerDialog, 1))

                timerDialog.show()
                // The text views are filled after show(), from the stored speak start and end
                // times in settings rather than from the circular picker's state.
                startTimeView.setText(getRepository().settings.speakStartTime)
                endTimeView.setText(getRepository().settings.speakEndTime)
                return
            }

            2131361973 -> {
                val color3 = getRepository().settings.colorSlot3
                showColorPickerDialog(3, color3)
                return
            }

            2131361965 -> {
                val color4 = getRepository().settings.colorSlot4
                showColorPickerDialog(4, color4)
                return
            }

            2131361961 -> {
                val color5 = getRepository().settings.colorSlot5
                showColorPickerDialog(5, color5)
                return
            }

            2131361957 -> {
                val color6 = getRepository().settings.colorSlot6
                showColorPickerDialog(6, color6)
                return
            }

            2131361952 -> {
                val color7 = getRepository().settings.colorSlot7
                showColorPickerDialog(7, color7)
                return
            }

            // Built the same way as the timer dialog: required views are checked in order, the
            // window is full width with its height wrapping the content, the background is
            // transparent, and the dialog cannot be cancelled.
            2131361969 -> {
                val messageDialogBuilder = AlertDialog.Builder(requireActivity())
                val messageView = layoutInflater.inflate(2131558469, null)

                val negButton = ViewBindingUtils.findChildViewById(2131361970, messageView) as MaterialButton?
                val posButton = ViewBindingUtils.findChildViewById(2131361971, messageView) as MaterialButton?
                val messageTextView = ViewBindingUtils.findChildViewById(2131362538, messageView) as AppCompatTextView?

                val missingId = if (negButton == null) {
                    2131361970
                } else if (posButton == null) {
                    2131361971
                } else if ((ViewBindingUtils.findChildViewById(2131362142, messageView) as FrameLayout?) == null) {
                    2131362142
                } else if ((ViewBindingUtils.findChildViewById(2131362160, messageView) as Guideline?) == null) {
                    2131362160
                } else if (messageTextView == null) {
                    2131362538
                } else {
                    0
                }

                if (missingId != 0) {
                    val missingName = messageView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + missingName)
                }

                // The cast requires the message layout's root to be a ConstraintLayout. Any other
                // root type throws ClassCastException here.
                messageDialogBuilder.setView(messageView as ConstraintLayout)
                val messageDialog = messageDialogBuilder.create()

                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val params = WindowManager.LayoutParams()

                messageDialog.window?.apply { params.copyFrom(attributes) }

                params.width = -1
                params.height = -2

                messageDialog.window?.attributes = params
                messageDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                messageDialog.setCancelable(false)

                // The presence check above guarantees that the text view and both buttons are
                // non-null, so these assertions do not throw.
                messageTextView!!.setText(getString(2131951850))
                posButton!!.setOnClickListener(PositiveClickListener(this, messageDialog))
                negButton!!.setOnClickListener(DismissClickListener(messageDialog, 0))
                messageDialog.show()
                return
            }
        }
    }

    /**
     * Stores progress plus 50, so seek bar position 0 maps to a clock size of 50.
     * loadSettingsIntoViews subtracts 50 when showing the value. Example: progress 30 saves 80,
     * and a stored 80 puts the bar back at 30. fromUser is not checked, so a programmatic progress
     * change also writes and notifies.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val prefs = getRepository().preferences.sharedPreferences
        with(prefs.edit()) {
            putInt("clocksize", progress + 50)
            apply()
        }

        notifySettingsChanged()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onPauseHook() {
    }

    /**
     * Refreshes the whole screen. It gives each font-style radio the typeface of its own index,
     * loads every stored value into the views, and shows a banner ad for non-premium users.
     */
    override fun updateViews() {
        // The first two children are cast with as?, so a non-radio child there is skipped.
        // Children 2 to 5 use a plain cast, so the group needs at least six children and those
        // four must be AppCompatRadioButton, or this throws.
        val firstChild = binding.rgFontStyle.getChildAt(0)
        val firstRadio: AppCompatRadioButton? = firstChild as? AppCompatRadioButton
        firstRadio?.setTypeface(getRepository().fontProvider.getTypeface(0))
        val secondChild = binding.rgFontStyle.getChildAt(1)
        val secondRadio: AppCompatRadioButton? = secondChild as? AppCompatRadioButton
        secondRadio?.setTypeface(getRepository().fontProvider.getTypeface(1))
        val thirdChild = binding.rgFontStyle.getChildAt(2)
        val thirdRadio: AppCompatRadioButton = thirdChild as AppCompatRadioButton
        thirdRadio.setTypeface(getRepository().fontProvider.getTypeface(2))
        val forthChild = binding.rgFontStyle.getChildAt(3)
        val forthRadio: AppCompatRadioButton = forthChild as AppCompatRadioButton
        forthRadio.setTypeface(getRepository().fontProvider.getTypeface(3))
        val fifthChild = binding.rgFontStyle.getChildAt(4)
        val fifthRadio: AppCompatRadioButton = fifthChild as AppCompatRadioButton
        fifthRadio.setTypeface(getRepository().fontProvider.getTypeface(4))
        val sixChild = binding.rgFontStyle.getChildAt(5)
        val sixRadio: AppCompatRadioButton = sixChild as AppCompatRadioButton
        sixRadio.setTypeface(getRepository().fontProvider.getTypeface(5))
        loadSettingsIntoViews()
        binding.btnDeskClock.visibility = View.VISIBLE
        // The screen saver type row appears only when the screen saver is enabled. The buttons are
        // then set from the stored preference, default 1, with exactly one checked. This reads the
        // preference directly and can override the check made from settings.screenSaverType in
        // loadSettingsIntoViews.
        if (getRepository().settings.screenSaverEnabled) {
            binding.llScreenSaverType.visibility = View.VISIBLE
            val screenSaverType = getRepository().preferences.sharedPreferences
                .getInt("prefKeyScreenSaverType", 1)
            if (screenSaverType == 1) {
                binding.rbScreenSaverType1.isChecked = true
                binding.rbScreenSaverType2.isChecked = false
            } else {
                binding.rbScreenSaverType2.isChecked = true
                binding.rbScreenSaverType1.isChecked = false
            }
        } else {
            binding.llScreenSaverType.visibility = View.GONE
        }
        binding.cbHideSlideToUnlock.isChecked = getRepository().settings.hideSlideToUnlock
        // The banner is shown only when the user is not premium, the ad helper is initialized and
        // banners are enabled in its config. The early return leaves updateViews, which has
        // nothing left to do after this point.
        if (!getRepository().isPremium()) {
            val adsManager = getRepository().adsHelper
            val adContainer = binding.adsContainer
            val activity = requireActivity()
            // Locking on adsHelper keeps the initialized check and the banner call together with
            // respect to any other code that synchronizes on the same object.
            synchronized(adsManager) {
                if (adsManager.isInitialized.get()) {
                    if (!adsManager.adConfig.bannerEnabled) {
                        return
                    }
                    // The banner network's enum ordinal picks the call: 0 shows the primary banner
                    // and 1 the secondary. Any other ordinal throws NoWhenBranchMatchedException.
                    when (adsManager.getBannerNetwork().ordinal) {
                        0 -> adsManager.showPrimaryBanner(adContainer, activity)
                        1 -> adsManager.showSecondaryBanner(adContainer, activity)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    /**
     * Inflates the settings layout without attaching it and binds every view by id. If a view is
     * missing, it throws a NullPointerException naming the first one. Some ids are only checked
     * for presence and not stored, so the layout must still contain them. The root must be a
     * LinearLayoutCompat.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        val rootView = layoutInflater.inflate(2131558470, container, false)

        val btnColor1 = ViewBindingUtils.findChildViewById(2131361942, rootView) as MaterialButton?
        val btnChangePosition = ViewBindingUtils.findChildViewById(2131361946, rootView) as MaterialButton?
        val btnChooseOption = ViewBindingUtils.findChildViewById(2131361947, rootView) as MaterialButton?
        val btnColor7 = ViewBindingUtils.findChildViewById(2131361952, rootView) as MaterialButton?
        val btnColor8 = ViewBindingUtils.findChildViewById(2131361953, rootView) as MaterialButton?
        val btnColor2 = ViewBindingUtils.findChildViewById(2131361954, rootView) as MaterialButton?
        val btnColor6 = ViewBindingUtils.findChildViewById(2131361957, rootView) as MaterialButton?
        val btnColor5 = ViewBindingUtils.findChildViewById(2131361961, rootView) as MaterialButton?
        val btnColor4 = ViewBindingUtils.findChildViewById(2131361965, rootView) as MaterialButton?
        val btnMessageDialog = ViewBindingUtils.findChildViewById(2131361969, rootView) as MaterialButton?
        val btnColor3 = ViewBindingUtils.findChildViewById(2131361973, rootView) as MaterialButton?
        val btnDialBackground = ViewBindingUtils.findChildViewById(2131361974, rootView) as MaterialButton?
        val btnDeskClock = ViewBindingUtils.findChildViewById(2131361975, rootView) as MaterialButton?
        val btnTimerDialog = ViewBindingUtils.findChildViewById(2131361983, rootView) as MaterialButton?
        val cbShowDigitalClock = ViewBindingUtils.findChildViewById(2131362011, rootView) as AppCompatCheckBox?
        val cbShowDate = ViewBindingUtils.findChildViewById(2131362012, rootView) as AppCompatCheckBox?
        val cbShowDialNumber = ViewBindingUtils.findChildViewById(2131362013, rootView) as AppCompatCheckBox?
        val cbHideSlideToUnlock = ViewBindingUtils.findChildViewById(2131362014, rootView) as AppCompatCheckBox?
        val cbInterval10Minute = ViewBindingUtils.findChildViewById(2131362015, rootView) as AppCompatCheckBox?
        val cbInterval15Minute = ViewBindingUtils.findChildViewById(2131362016, rootView) as AppCompatCheckBox?
        val cbInterval1Hour = ViewBindingUtils.findChildViewById(2131362017, rootView) as AppCompatCheckBox?
        val cbInterval20Minute = ViewBindingUtils.findChildViewById(2131362018, rootView) as AppCompatCheckBox?
        val cbInterval25Minute = ViewBindingUtils.findChildViewById(2131362019, rootView) as AppCompatCheckBox?
        val cbInterval30Minute = ViewBindingUtils.findChildViewById(2131362020, rootView) as AppCompatCheckBox?
        val cbInterval45Minute = ViewBindingUtils.findChildViewById(2131362021, rootView) as AppCompatCheckBox?
        val cbInterval50Minute = ViewBindingUtils.findChildViewById(2131362022, rootView) as AppCompatCheckBox?
        val cbInterval5Minute = ViewBindingUtils.findChildViewById(2131362023, rootView) as AppCompatCheckBox?
        val cbHandMarker = ViewBindingUtils.findChildViewById(2131362024, rootView) as AppCompatCheckBox?
        val cbShowSecond = ViewBindingUtils.findChildViewById(2131362025, rootView) as AppCompatCheckBox?
        val cbHandTail = ViewBindingUtils.findChildViewById(2131362026, rootView) as AppCompatCheckBox?
        val cbSpeak = ViewBindingUtils.findChildViewById(2131362027, rootView) as AppCompatCheckBox?
        val cbSpeakPeriodically = ViewBindingUtils.findChildViewById(2131362028, rootView) as AppCompatCheckBox?
        val etCustomText = ViewBindingUtils.findChildViewById(2131362108, rootView) as AppCompatEditText?
        val adsContainer = ViewBindingUtils.findChildViewById(2131362141, rootView) as FrameLayout?
        val llScreenSaverType = ViewBindingUtils.findChildViewById(2131362225, rootView) as LinearLayoutCompat?
        val llSpeakTimeInterval = ViewBindingUtils.findChildViewById(2131362228, rootView) as LinearLayoutCompat?
        val rb12Hour = ViewBindingUtils.findChildViewById(2131362371, rootView) as AppCompatRadioButton?
        val rb24Hour = ViewBindingUtils.findChildViewById(2131362372, rootView) as AppCompatRadioButton?
        val rbScreenSaverType1 = ViewBindingUtils.findChildViewById(2131362373, rootView) as AppCompatRadioButton?
        val rbScreenSaverType2 = ViewBindingUtils.findChildViewById(2131362374, rootView) as AppCompatRadioButton?
        val rgFontStyle = ViewBindingUtils.findChildViewById(2131362381, rootView) as RadioGroup?
        val rgScreenSaverType = ViewBindingUtils.findChildViewById(2131362382, rootView) as RadioGroup?
        val rgTimeFormat = ViewBindingUtils.findChildViewById(2131362383, rootView) as RadioGroup?
        val sbClockSize = ViewBindingUtils.findChildViewById(2131362395, rootView) as AppCompatSeekBar?
        val toolbar = ViewBindingUtils.findChildViewById(2131362508, rootView) as Toolbar?
        val tvColor1 = ViewBindingUtils.findChildViewById(2131362525, rootView) as CircularTextView?
        val tvColor7 = ViewBindingUtils.findChildViewById(2131362527, rootView) as CircularTextView?
        val tvColor8 = ViewBindingUtils.findChildViewById(2131362529, rootView) as CircularTextView?
        val tvColor2 = ViewBindingUtils.findChildViewById(2131362530, rootView) as CircularTextView?
        val tvColor6 = ViewBindingUtils.findChildViewById(2131362531, rootView) as CircularTextView?
        val tvColor5 = ViewBindingUtils.findChildViewById(2131362534, rootView) as CircularTextView?
        val tvColor4 = ViewBindingUtils.findChildViewById(2131362539, rootView) as CircularTextView?
        val tvColor3 = ViewBindingUtils.findChildViewById(2131362542, rootView) as CircularTextView?

        // The first view that is missing, in layout order, decides the reported id
        val missingId = if (btnColor1 == null) {
            2131361942
        } else if (btnChangePosition == null) {
            2131361946
        } else if (btnChooseOption == null) {
            2131361947
        } else if (btnColor7 == null) {
            2131361952
        } else if (btnColor8 == null) {
            2131361953
        } else if (btnColor2 == null) {
            2131361954
        } else if ((ViewBindingUtils.findChildViewById(2131361955, rootView) as MaterialButton?) == null) {
            2131361955
        } else if ((ViewBindingUtils.findChildViewById(2131361956, rootView) as MaterialButton?) == null) {
            2131361956
        } else if (btnColor6 == null) {
            2131361957
        } else if (btnColor5 == null) {
            2131361961
        } else if (btnColor4 == null) {
            2131361965
        } else if (btnMessageDialog == null) {
            2131361969
        } else if (btnColor3 == null) {
            2131361973
        } else if (btnDialBackground == null) {
            2131361974
        } else if (btnDeskClock == null) {
            2131361975
        } else if ((ViewBindingUtils.findChildViewById(2131361978, rootView) as MaterialButton?) == null) {
            2131361978
        } else if ((ViewBindingUtils.findChildViewById(2131361979, rootView) as MaterialButton?) == null) {
            2131361979
        } else if ((ViewBindingUtils.findChildViewById(2131361980, rootView) as MaterialButton?) == null) {
            2131361980
        } else if ((ViewBindingUtils.findChildViewById(2131361981, rootView) as MaterialButton?) == null) {
            2131361981
        } else if ((ViewBindingUtils.findChildViewById(2131361982, rootView) as MaterialButton?) == null) {
            2131361982
        } else if (btnTimerDialog == null) {
            2131361983
        } else if ((ViewBindingUtils.findChildViewById(2131361984, rootView) as MaterialButton?) == null) {
            2131361984
        } else if (cbShowDigitalClock == null) {
            2131362011
        } else if (cbShowDate == null) {
            2131362012
        } else if (cbShowDialNumber == null) {
            2131362013
        } else if (cbHideSlideToUnlock == null) {
            2131362014
        } else if (cbInterval10Minute == null) {
            2131362015
        } else if (cbInterval15Minute == null) {
            2131362016
        } else if (cbInterval1Hour == null) {
            2131362017
        } else if (cbInterval20Minute == null) {
            2131362018
        } else if (cbInterval25Minute == null) {
            2131362019
        } else if (cbInterval30Minute == null) {
            2131362020
        } else if (cbInterval45Minute == null) {
            2131362021
        } else if (cbInterval50Minute == null) {
            2131362022
        } else if (cbInterval5Minute == null) {
            2131362023
        } else if (cbHandMarker == null) {
            2131362024
        } else if (cbShowSecond == null) {
            2131362025
        } else if (cbHandTail == null) {
            2131362026
        } else if (cbSpeak == null) {
            2131362027
        } else if (cbSpeakPeriodically == null) {
            2131362028
        } else if (etCustomText == null) {
            2131362108
        } else if (adsContainer == null) {
            2131362141
        } else if ((ViewBindingUtils.findChildViewById(2131362223, rootView) as LinearLayoutCompat?) == null) {
            2131362223
        } else if ((ViewBindingUtils.findChildViewById(2131362224, rootView) as LinearLayoutCompat?) == null) {
            2131362224
        } else if (llScreenSaverType == null) {
            2131362225
        } else if ((ViewBindingUtils.findChildViewById(2131362226, rootView) as LinearLayoutCompat?) == null) {
            2131362226
        } else if ((ViewBindingUtils.findChildViewById(2131362227, rootView) as LinearLayoutCompat?) == null) {
            2131362227
        } else if (llSpeakTimeInterval == null) {
            2131362228
        } else if (rb12Hour == null) {
            2131362371
        } else if (rb24Hour == null) {
            2131362372
        } else if (rbScreenSaverType1 == null) {
            2131362373
        } else if (rbScreenSaverType2 == null) {
            2131362374
        } else if (rgFontStyle == null) {
            2131362381
        } else if (rgScreenSaverType == null) {
            2131362382
        } else if (rgTimeFormat == null) {
            2131362383
        } else if (sbClockSize == null) {
            2131362395
        } else if ((ViewBindingUtils.findChildViewById(2131362402, rootView) as NestedScrollView?) == null) {
            2131362402
        } else if (toolbar == null) {
            2131362508
        } else if (tvColor1 == null) {
            2131362525
        } else if (tvColor7 == null) {
            2131362527
        } else if (tvColor8 == null) {
            2131362529
        } else if (tvColor2 == null) {
            2131362530
        } else if (tvColor6 == null) {
            2131362531
        } else if (tvColor5 == null) {
            2131362534
        } else if (tvColor4 == null) {
            2131362539
        } else if (tvColor3 == null) {
            2131362542
        } else {
            0
        }

        if (missingId != 0) {
            val missingName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + missingName)
        }

        // After the check above, none of the non-null assertions can fail. The argument order must
        // match SettingsBinding's constructor.
        return SettingsBinding(
            (rootView as LinearLayoutCompat),
            btnColor1!!,
            btnChangePosition!!,
            btnChooseOption!!,
            btnColor7!!,
            btnColor8!!,
            btnColor2!!,
            btnColor6!!,
            btnColor5!!,
            btnColor4!!,
            btnMessageDialog!!,
            btnColor3!!,
            btnDialBackground!!,
            btnDeskClock!!,
            btnTimerDialog!!,
            cbShowDigitalClock!!,
            cbShowDate!!,
            cbShowDialNumber!!,
            cbHideSlideToUnlock!!,
            cbInterval10Minute!!,
            cbInterval15Minute!!,
            cbInterval1Hour!!,
            cbInterval20Minute!!,
            cbInterval25Minute!!,
            cbInterval30Minute!!,
            cbInterval45Minute!!,
            cbInterval50Minute!!,
            cbInterval5Minute!!,
            cbHandMarker!!,
            cbShowSecond!!,
            cbHandTail!!,
            cbSpeak!!,
            cbSpeakPeriodically!!,
            etCustomText!!,
            adsContainer!!,
            llScreenSaverType!!,
            llSpeakTimeInterval!!,
            rb12Hour!!,
            rb24Hour!!,
            rbScreenSaverType1!!,
            rbScreenSaverType2!!,
            rgFontStyle!!,
            rgScreenSaverType!!,
            rgTimeFormat!!,
            sbClockSize!!,
            toolbar!!,
            tvColor1!!,
            tvColor7!!,
            tvColor8!!,
            tvColor2!!,
            tvColor6!!,
            tvColor5!!,
            tvColor4!!,
            tvColor3!!
        )
    }

    /**
     * Opens a circular color-wheel picker starting on the slot's current color. The slotIndex, 1
     * to 8 from onClick, is handed to ColorSelectionCallback together with this fragment for the
     * positive button.
     */
    fun showColorPickerDialog(slotIndex: Int, initialColor: Int) {
        val activity = requireActivity()
        val builder = ColorPickerDialogBuilder.with(activity)
            .setTitle(getString(2131951719))
            .initialColor(initialColor)
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)

        builder.setPositiveButton(
            getString(2131951945),
            ColorSelectionCallback(slotIndex, this)
        )
        builder.setNegativeButton(
            getString(2131951714),
            NoOpClickListener(1)
        )

        builder.build().show()
    }

    /**
     * The single access point for commonRepository. Every handler calls it, so each of them throws
     * until the field is set.
     */
    fun getRepository(): CommonRepository = commonRepository

    /**
     * Copies stored settings into the views. With the listeners from setupListeners registered,
     * any assignment here that changes a view's state fires the matching change handler. That
     * handler writes the same value back and posts a settings-changed event.
     */
    fun loadSettingsIntoViews() {
        // getChildAt returns null for an index outside the group, and as? also gives null for a
        // child that is not a radio button. In either case the stored font style leaves the
        // current check unchanged.
        val fontStyleView = binding.rgFontStyle.getChildAt(getRepository().settings.fontStyle)
        val selectedRadio = fontStyleView as? AppCompatRadioButton
        selectedRadio?.isChecked = true

        // The inverse of onProgressChanged: a stored size of 80 gives progress 30.
        val progress = getRepository().settings.clockSize - 50
        binding.sbClockSize.progress = progress

        // Any screen saver type other than 1 selects the second button, matching the 1-or-2 values
        // that onCheckedChanged stores.
        val screenType = getRepository().settings.screenSaverType
        if (screenType == 1) {
            binding.rgScreenSaverType.check(2131362373)
        } else {
            binding.rgScreenSaverType.check(2131362374)
        }

        // Each CircularTextView shows the stored color of the same-numbered slot, the same value
        // its color button opens the picker with.
        binding.tvColor1.setSolidColor(getRepository().settings.colorSlot1)
        binding.tvColor8.setSolidColor(getRepository().settings.colorSlot8)
        binding.tvColor2.setSolidColor(getRepository().settings.colorSlot2)
        binding.tvColor3.setSolidColor(getRepository().settings.colorSlot3)
        binding.tvColor4.setSolidColor(getRepository().settings.colorSlot4)
        binding.tvColor6.setSolidColor(getRepository().settings.colorSlot6)
        binding.tvColor7.setSolidColor(getRepository().settings.colorSlot7)
        binding.tvColor5.setSolidColor(getRepository().settings.colorSlot5)

        binding.cbShowSecond.isChecked = getRepository().settings.showSecond
        binding.cbHandTail.isChecked = getRepository().settings.handTail
        binding.cbHandMarker.isChecked = getRepository().settings.handMarker
        binding.cbSpeak.isChecked = getRepository().settings.speak
        binding.cbShowDialNumber.isChecked = getRepository().settings.showDialNumber

        // The interval row's visibility follows the same flag here as in the check-box handler, so
        // the two places must change together.
        binding.cbSpeakPeriodically.isChecked = getRepository().settings.speakPeriodically
        if (getRepository().settings.speakPeriodically) {
            binding.llSpeakTimeInterval.visibility = View.VISIBLE
        } else {
            binding.llSpeakTimeInterval.visibility = View.GONE
        }

        binding.rb12Hour.isChecked = getRepository().settings.is12Hour
        // rb24Hour is derived from rb12Hour so that exactly one of the two is checked.
        binding.rb24Hour.isChecked = !binding.rb12Hour.isChecked

        binding.etCustomText.setText(getRepository().settings.customText)
        // When there is any non-blank text, the cursor goes to the trimmed length. For example,
        // "Hi  " has length 4 and trimmed length 2, so the cursor lands at 2. Whitespace-only text
        // leaves the selection where setText put it.
        val trimmedLength =
            binding.etCustomText.text.toString().trim().length
        if (trimmedLength > 0) {
            binding.etCustomText.setSelection(
                binding.etCustomText.text.toString().trim().length
            )
        }

        binding.cbShowDigitalClock.isChecked = getRepository().settings.showDigitalClock
        binding.cbShowDate.isChecked = getRepository().settings.showDate

        binding.cbInterval5Minute.isChecked = getRepository().settings.interval5Minute
        binding.cbInterval10Minute.isChecked = getRepository().settings.interval10Minute
        binding.cbInterval15Minute.isChecked = getRepository().settings.interval15Minute
        binding.cbInterval20Minute.isChecked = getRepository().settings.interval20Minute
        binding.cbInterval25Minute.isChecked = getRepository().settings.interval25Minute
        binding.cbInterval30Minute.isChecked = getRepository().settings.interval30Minute
        binding.cbInterval45Minute.isChecked = getRepository().settings.interval45Minute
        binding.cbInterval50Minute.isChecked = getRepository().settings.interval50Minute
        binding.cbInterval1Hour.isChecked = getRepository().settings.interval1Hour
    }

    /**
     * Reloads the cached settings while holding the repository's lock, then posts SETTINGS_CHANGED
     * on the default EventBus. Subscribers therefore get the event only after the settings include
     * the preference just written with apply().
     */
    private fun notifySettingsChanged() {
        val repository = getRepository()
        synchronized(repository) {
            repository.settings.reload()
        }
        EventBus.getDefault().post(ChangeEvent.SETTINGS_CHANGED)
    }

    /**
     * Handles every check box by id. Each branch writes its own preference key, then control
     * reaches notifySettingsChanged, which also runs for ids that match no branch.
     */
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        when (button?.id) {
            2131362013 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "showdialnumber", checked)
            }

            2131362027 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "isspeak", checked)
            }

            // Speak-periodically also toggles the interval row. Its reload runs before
            // WidgetUtils.refreshSpeakTimeSchedule, and notifySettingsChanged below reloads once
            // more under the repository lock.
            2131362028 -> {
                binding.llSpeakTimeInterval.visibility = if (checked) View.VISIBLE else View.GONE
                val prefs = getRepository().preferences.sharedPreferences
                with(prefs.edit()) {
                    putBoolean("speektimeperiodically", checked)
                    apply()
                }

                getRepository().settings.reload()
                val activity = requireActivity()
                WidgetUtils.refreshSpeakTimeSchedule(activity)
            }

            // The interval check boxes are independent: each stores its own boolean, so several
            // intervals can be on at once.
            2131362023 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval5minute", checked)
            }

            2131362015 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval10minute", checked)
            }

            2131362016 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval15minute", checked)
            }

            2131362018 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval20minute", checked)
            }

            2131362019 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval25minute", checked)
            }

            2131362020 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval30minute", checked)
            }

            2131362021 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval45minute", checked)
            }

            2131362022 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval50minute", checked)
            }

            2131362017 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "Interval1hour", checked)
            }

            2131362025 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "showsecond", checked)
            }

            2131362026 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "prefKeyHandTail", checked)
            }

            2131362024 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "prefKeyHandMarker", checked)
            }

            2131362011 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "showdigitalclock", checked)
            }

            2131362012 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "showdate", checked)
            }

            2131362014 -> {
                val prefs = getRepository().preferences.sharedPreferences
                PrefsWriter.putBoolean(prefs, "HideSlideToUnlockLabel", checked)
            }
        }

        notifySettingsChanged()
    }
}
