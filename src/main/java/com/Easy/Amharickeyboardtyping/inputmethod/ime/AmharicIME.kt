/*
 * Runs an Android input method whose panel holds a keyboard view and a toolbar for emoji,
 * dictation, translation shortcuts, themes and an ad banner. Key presses arrive from the
 * KeyboardView in onPress and onKey. These commit characters to the current InputConnection, swap
 * among seven Keyboard layouts and keep the word being typed in inputStringbuilder. A space can
 * hand that word to Translation, whose callback rewrites the field. The toolbar's mic drives a
 * SpeechRecognizer that reports back through this class's RecognitionListener methods, and while
 * it listens isDisable stops key handling. A stored theme index picks which of two KeyboardViews
 * is visible and which icon set changeKeyboardIcons applies, so each layout switch is followed by
 * a changeKeyboardIcons call on the new layout.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ime

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.SplashActivity
import com.Easy.Amharickeyboardtyping.inputmethod.ads.AdaptiveAds
import com.Easy.Amharickeyboardtyping.inputmethod.app.AppClass
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.KeyboardViewBinding
import com.Easy.Amharickeyboardtyping.inputmethod.translation.Translation
import com.Easy.Amharickeyboardtyping.inputmethod.utils.CustomKeyCodes
import com.Easy.Amharickeyboardtyping.inputmethod.utils.GLOBAL_CLICK
import com.Easy.Amharickeyboardtyping.inputmethod.utils.checkKeyboardFirstTime
import com.Easy.Amharickeyboardtyping.inputmethod.utils.getIcon
import com.Easy.Amharickeyboardtyping.inputmethod.utils.getTint
import com.Easy.Amharickeyboardtyping.inputmethod.utils.hideKeyboard
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.Easy.Amharickeyboardtyping.inputmethod.utils.openActivityWithFlags
import com.Easy.Amharickeyboardtyping.inputmethod.utils.set_background
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.Easy.Amharickeyboardtyping.inputmethod.utils.themesPosition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import github.ankushsachdeva.emojicon.EmojiconsPopup

/**
 * Acts as the input method service, the action listener for its own keyboard view and the listener
 * for its speech recognizer, so all three kinds of callbacks share the fields below and run on the
 * service's main thread.
 */
class AmharicIME : InputMethodService(), KeyboardView.OnKeyboardActionListener, RecognitionListener {

    /**
     * Inflated on first use and kept for the service's lifetime, so every onCreateInputView call
     * returns the same root view, and tints and listeners set on its children carry over between
     * calls.
     */
    private val binding by lazy { KeyboardViewBinding.inflate(layoutInflater, null, false) }

    /**
     * Refers to either the default view (R.id.keyboardView) or the themed view (R.id.kv_themes).
     * initKeyboards resets it to the default and the theme methods may repoint it, so layout swaps
     * always go to the view currently chosen.
     */
    private lateinit var keyboardView: KeyboardView
    private var keyboard_pop: Keyboard? = null
    private var isKeyboardAmharic = true
    /**
     * One-shot shift state. It is flipped on every shift press and makes the next letter uppercase
     * unless shift is locked; onKey then clears it again.
     */
    private var caps = false
    /**
     * Counts shift presses that arrive within one 200 ms delay. The delayed handler reads the
     * count to tell a single tap from a double tap, then sets it back to zero.
     */
    private var shiftTapCount = 0
    private lateinit var keyboard_amharic: Keyboard
    private lateinit var Keyboard_English: Keyboard
    private lateinit var Keyboard_English_Shift: Keyboard
    private lateinit var keyboard_symbols_alphabet: Keyboard
    private lateinit var keyboard_symbols_alphabet_shift: Keyboard
    private lateinit var keyboard_symbols: Keyboard
    private lateinit var keyboard_symbols_shift: Keyboard
    /**
     * Holds emoji text from the popup until commitTyped sends it. This is a separate buffer from
     * inputStringbuilder, which holds the pending word.
     */
    private val inputStringBuilder = StringBuilder()
    /**
     * handleBackspace shortens this buffer first and sends a real DEL key event only when it is
     * empty.
     */
    private val mComposing = StringBuilder()
    /**
     * True while shift is locked by a double tap. Letters are then uppercased on every press and
     * the shifted layout stays up.
     */
    private var isShiftHold = false
    /**
     * True from enableMicVisibility until disableMicVisibility. While it is set, onKey ignores
     * every key and onPress turns previews off.
     */
    private var isDisable = false
    /**
     * Decides whether a mic tap starts listening or stops it. Every path through
     * disableMicVisibility sets it back to true.
     */
    private var isMicIdle = true
    /**
     * Snapshot of the pending word, taken at the top of onKey before the current key is handled.
     * When space arrives it therefore holds the word typed before that space.
     */
    private var mInputString: String = ""
    private var mSpeechRecognizer: SpeechRecognizer? = null
    private var mSpeechRecognizerIntent: Intent? = null
    private var popupWindow: EmojiconsPopup? = null
    private var popupView: View? = null
    private var text = ""
    /**
     * Cached connection, refreshed in onKey, onResults and the translation callback. The backspace
     * and space helpers use whatever was cached last.
     */
    private var ic: InputConnection? = null
    private var et: ExtractedText? = ExtractedText()
    /**
     * The pending word. onKey appends each committed character, a space clears it and backspace
     * drops its last char. translateOnSpaceButton empties it, and keys typed while the translation
     * is pending collect here to be retyped after it.
     */
    private var inputStringbuilder = StringBuilder()
    /**
     * Set by the ONOFFEnglish key. When true, a space on an English layout translates the pending
     * word from English to Amharic.
     */
    private var isEngToAmharic: Boolean = false
    /**
     * Set by the ONOFFAmharic key. Both translation flags are cleared on window hide, by the
     * toolbar switch button and by every initialization.
     */
    private var isAmharicToEng: Boolean = false
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Absolute cursor offset (extracted startOffset plus selectionStart) at which
     * translationStringbuilder was last synced. An in-text translation is inserted at this index.
     */
    private var poss: Int = 0
    /**
     * 0 selects the default theme with dark key icons; 1 to 11 select the themed view with white
     * icons. handleThemes sets it, and the icon, toggle and mic tint code reads it.
     */
    private var themePosition: Int = 0
    /**
     * Mirror of the field text. It is cleared on an empty field, refilled by backspace and grown
     * by each translation, and it rebuilds the whole field when a translation lands mid-text.
     */
    private var translationStringbuilder: StringBuilder? = null
    /**
     * Length of translationStringbuilder at the last backspace sync. A value greater than poss
     * means the cursor was not at the end of the text at that point.
     */
    private var builderLength: Int = 0
    private var kCheck: Boolean = false

    /**
     * Runs at every onCreateInputView, so each view start gets a fresh, empty translation builder
     * with both translation toggles off.
     */
    private fun initialization() {
        initKeyboards()
        translationStringbuilder = StringBuilder()
        isEngToAmharic = false
        isAmharicToEng = false
    }

    private fun initKeyboards() {
        // Starts from the default view each time. handleThemes later swaps in the themed view for
        // any theme other than 0.
        keyboardView = binding.rootLayout.findViewById(R.id.keyboardView)
        // Built once, so the layout a view holds stays the one the == checks compare with.
        if (::keyboard_amharic.isInitialized) return
        keyboard_amharic = Keyboard(this, R.xml.qwerty)
        keyboard_symbols = Keyboard(this, R.xml.symbols)
        keyboard_symbols_shift = Keyboard(this, R.xml.symbols_shift)
        Keyboard_English = Keyboard(this, R.xml.alphabets)
        Keyboard_English_Shift = Keyboard(this, R.xml.alphabets_shift)
        keyboard_symbols_alphabet = Keyboard(this, R.xml.symbols_alphabet)
        keyboard_symbols_alphabet_shift = Keyboard(this, R.xml.symbols_alphabet_shift)
    }

    /**
     * Layouts must be built before handleThemes, because its setKeyboards reads the lateinit
     * Keyboard fields and would throw if they were unset. handleClicks and handleThemes then act
     * on the single binding created once for the service.
     */
    override fun onCreateInputView(): View {
        initialization()
        handleClicks()
        handleThemes()
        controlAd()
        return binding.root
    }


    /**
     * disableEmojiPanel and checkThemes run first, using the themePosition from the previous
     * handleThemes. onCreateInputView then rereads the stored theme and resets the layouts and
     * translation toggles before the view is set.
     */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        disableEmojiPanel()
        checkThemes()
        controlAd()
        // Each time the view starts it is set up again through onCreateInputView, so themes and
        // the ad are refreshed from stored settings.
        setInputView(onCreateInputView())
    }

    override fun onPress(primaryCode: Int) {
        if (isDisable == false) {
            // The enlarged key preview stays on only for character keys. Delete, shift, done,
            // layout switches, symbol pages, space and both translation toggles show none.
            keyboardView.isPreviewEnabled = !(primaryCode == Keyboard.KEYCODE_DELETE
                    || primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_DONE
                    || primaryCode == CustomKeyCodes.DONE || primaryCode == CustomKeyCodes.switchKeyboard || primaryCode == CustomKeyCodes.switchArhamicKeyboard
                    || primaryCode == CustomKeyCodes.SYMBOLS || primaryCode == CustomKeyCodes.SYMBOLSSHIFT
                    || primaryCode == CustomKeyCodes.SYMBOLS_Alphabet
                    || primaryCode == CustomKeyCodes.SYMBOLS_Alphabet_To_Alphabets
                    || primaryCode == CustomKeyCodes.SYMBOLSSHIFT_Alphabet
                    || primaryCode == ' '.code || primaryCode == CustomKeyCodes.ONOFFEnglish || primaryCode == CustomKeyCodes.ONOFFAmharic)
        } else {
            keyboardView.isPreviewEnabled = false
        }
    }

    /**
     * Every handled key passes through here, and while dictation runs (isDisable) every key is
     * dropped. currentInputConnection must be non-null, since it is dereferenced with !! before
     * any branch runs.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        if (isDisable == false) {
            ic = currentInputConnection
            // Read only by the space and character branches; the function-key branches act on
            // primaryCode alone.
            val code = primaryCode.toChar()
            // getExtractedText may return null, which leaves et null, so the empty-field check
            // below is skipped.
            et = ic!!.getExtractedText(ExtractedTextRequest(), 0)
            // An empty field resets the translation state: the builder is cleared, the cursor
            // offset is recorded in poss, and inputStringbuilder starts over. An editor that gives
            // no extracted text leaves the state as it is.
            if (et?.text?.isEmpty() == true) {
                if (translationStringbuilder != null)
                    translationStringbuilder?.delete(0, translationStringbuilder!!.length)
                // For an empty field with the cursor at its start this gives 0, so the next
                // in-text translation would be inserted at index 0 of the builder.
                poss = et!!.startOffset + et!!.selectionStart
                inputStringbuilder = StringBuilder()
                inputStringbuilder.append(et!!.text.toString())
            }
            // Taken before the switch, so a space key sees the word as it stood before the space
            // itself.
            mInputString = inputStringbuilder.toString()

            when (primaryCode) {
                Keyboard.KEYCODE_DELETE -> {
                    handleBackspace()
                }

                // caps flips at once, but the layout change waits 200 ms so that a second tap in
                // that window is counted. With two quick taps on the English layout, both
                // increments run first: the first handler sees 2, locks the shifted layout and
                // zeroes the count, and the second handler then sees 0 and only resets it.
                Keyboard.KEYCODE_SHIFT -> {
                    caps = !caps
                    shiftTapCount++
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Double tap locks the shifted layout
                        if (shiftTapCount == 2) {
                            if (keyboardView.keyboard == Keyboard_English && shiftTapCount % 2 == 0) {
                                keyboardView.keyboard = Keyboard_English_Shift
                                changeKeyboardIcons(Keyboard_English_Shift)
                                isShiftHold = true
                                shiftTapCount = 0
                                return@postDelayed
                            }
                        }
                        //Specialized for the shift keys consecutive clicks
                        if (keyboardView.keyboard == Keyboard_English && shiftTapCount % 2 != 0 && shiftTapCount > 1) {
                            // Three taps within one window arrive here with a count of 3 and leave
                            // the plain English layout, unlocked.
                            keyboardView.keyboard = Keyboard_English
                            changeKeyboardIcons(Keyboard_English)
                            isShiftHold = false
                        } else if (shiftTapCount == 2 && keyboardView.keyboard == Keyboard_English_Shift && shiftTapCount % 2 == 0 ) {
                            // A double tap while the shifted layout is already showing unlocks it
                            // and returns to the plain layout.
                            keyboardView.keyboard = Keyboard_English
                            changeKeyboardIcons(Keyboard_English)
                            isShiftHold = false
                            shiftTapCount = 0
                            return@postDelayed
                        }

                        // Single tap specialization
                        else if (shiftTapCount >= 1 && keyboardView.keyboard == Keyboard_English_Shift && isShiftHold == true) {
                            // On the locked shifted layout a single tap unlocks. caps is forced
                            // false because the tap has just flipped it to true.
                            caps = false
                            Log.d("capa", "" + caps)
                            keyboardView.keyboard = Keyboard_English
                            changeKeyboardIcons(Keyboard_English)
                            isShiftHold = false
                            shiftTapCount = 0
                            return@postDelayed
                        } else if (shiftTapCount == 1) {
                            // A plain single tap shows the layout that matches caps: shifted when
                            // caps is now true, plain otherwise. This branch sets an English
                            // layout whichever layout was showing before.
                            isShiftHold = false
                            if (!caps) {
                                keyboardView.keyboard = Keyboard_English
                                changeKeyboardIcons(Keyboard_English)
                            } else {
                                keyboardView.keyboard = Keyboard_English_Shift
                                changeKeyboardIcons(Keyboard_English_Shift)
                            }
                            // Mirrors caps onto the Amharic keyboard object's shifted flag.
                            keyboard_amharic.isShifted = caps
                        }
                        // Any case that did not return above also ends with the count at zero,
                        // ready for the next tap window.
                        shiftTapCount = 0
                    }, 200)

                }

                // Sends Enter as a down-up key pair; CustomKeyCodes.DONE does the same.
                Keyboard.KEYCODE_DONE -> {
                    keyDownUp(KeyEvent.KEYCODE_ENTER)
                }

                // QWERTY, switchArhamicKeyboard and reverse each show the Amharic layout and
                // refresh its icons for the current theme.
                CustomKeyCodes.QWERTY -> {
                    keyboardView.keyboard = keyboard_amharic
                    changeKeyboardIcons(keyboard_amharic)
                }

                CustomKeyCodes.switchKeyboard -> {
                    keyboardView.keyboard = Keyboard_English
                    changeKeyboardIcons(Keyboard_English)
                }

                CustomKeyCodes.switchArhamicKeyboard -> {
                    keyboardView.keyboard = keyboard_amharic
                    changeKeyboardIcons(keyboard_amharic)
                }

                CustomKeyCodes.SYMBOLS -> {
                    keyboardView.keyboard = keyboard_symbols
                    changeKeyboardIcons(keyboard_symbols)
                }

                CustomKeyCodes.SYMBOLSSHIFT -> {
                    // Flips between the two symbol pages. From any other layout it goes to the
                    // shifted page.
                    if (keyboardView.keyboard == keyboard_symbols_shift) {
                        keyboardView.keyboard = keyboard_symbols
                        changeKeyboardIcons(keyboard_symbols)
                    } else {
                        keyboardView.keyboard = keyboard_symbols_shift
                        changeKeyboardIcons(keyboard_symbols_shift)
                    }
                }

                CustomKeyCodes.SYMBOLS_Alphabet -> {
                    // Shift state is dropped, so letters typed after returning to English start
                    // lowercase.
                    if (caps) caps = false
                    if (isShiftHold == true) isShiftHold = false
                    keyboardView.keyboard = keyboard_symbols_alphabet
                    changeKeyboardIcons(keyboard_symbols_alphabet)
                }

                CustomKeyCodes.SYMBOLS_Alphabet_To_Alphabets -> {
                    keyboardView.keyboard = Keyboard_English
                    changeKeyboardIcons(Keyboard_English)
                }

                CustomKeyCodes.SYMBOLSSHIFT_Alphabet -> {
                    // Same two-page flip as SYMBOLSSHIFT, for the symbol set reached from the
                    // English layout.
                    if (keyboardView.keyboard == keyboard_symbols_alphabet_shift) {
                        keyboardView.keyboard = keyboard_symbols_alphabet
                        changeKeyboardIcons(keyboard_symbols_alphabet)
                    } else {
                        keyboardView.keyboard = keyboard_symbols_alphabet_shift
                        changeKeyboardIcons(keyboard_symbols_alphabet_shift)
                    }
                }

                CustomKeyCodes.NEW_Emojis -> {
                    hideKeyboard(this, binding.keyboardView)
                }

                CustomKeyCodes.NEW_KEYBOARD_CHANGE_AHM -> {
                    kCheck = !kCheck
                    isKeyboardAmharic = false
                    hideKeyboard(this, binding.keyboardView)
                    keyboardView.keyboard = Keyboard_English
                    changeKeyboardIcons(Keyboard_English)
                }

                CustomKeyCodes.NEW_KEYBOARD_CHANGE_ENG -> {
                    // Leads back to Amharic with shift state cleared, so the next key is not taken
                    // by the one-shot branch below, which switches to the English layout.
                    isKeyboardAmharic = true
                    if (caps) caps = false
                    if (isShiftHold == true) isShiftHold = false
                    hideKeyboard(this, binding.keyboardView)
                    keyboardView.keyboard = keyboard_amharic
                    changeKeyboardIcons(keyboard_amharic)
                }

                CustomKeyCodes.DONE -> {
                    keyDownUp(KeyEvent.KEYCODE_ENTER)
                }

                CustomKeyCodes.reverse -> {
                    keyboardView.keyboard = keyboard_amharic
                    changeKeyboardIcons(keyboard_amharic)
                }

                CustomKeyCodes.emojis -> {
                    // Commits one fixed character directly; the emoji popup itself is opened by
                    // the toolbar's smile button.
                    ic?.commitText("\u1364", 1)
                }

                ' '.code -> {
                    // space() reads mInputString, the word before this space, so the clear below
                    // must come after it.
                    space(code)
                    // A space ends the word, so the next word is pending on its own.
                    inputStringbuilder.setLength(0)
                }

                CustomKeyCodes.ONOFFAmharic -> {
                    // Flips the Amharic-to-English toggle and swaps the icon of the key at index
                    // 31 of the current layout. updateKeys finds the toggle by its code, but this
                    // branch depends on the layout keeping that key at that index.
                    val currentKeyboard: Keyboard = keyboardView.keyboard
                    val keyList: MutableList<Keyboard.Key> = currentKeyboard.keys
                    Log.d("ONOFFAmharic", "onKey:ONOFFAmharic ")
                    if (!isAmharicToEng) {
                        isAmharicToEng = true
                        if (themePosition == 0)
                            keyList[31].icon =
                                resources.getDrawable(R.drawable.ic_keyboard_english_toggle_on)
                        else
                            keyList[31].icon = resources.getDrawable(R.drawable.ic_keyboard_english_toggle_on_white)
                    } else {
                        isAmharicToEng = false
                        if (themePosition == 0)
                            keyList[31].icon =
                                resources.getDrawable(R.drawable.ic_keyboard_english_toggle_off)
                        else
                            keyList[31].icon = resources.getDrawable(R.drawable.ic_keyboard_english_toggle_off_white)
                    }
                }

                CustomKeyCodes.ONOFFEnglish -> {
                    // Same flip for the English-to-Amharic toggle, whose key must sit at index 29
                    // of the layout on which it is pressed.
                    val currentKeyboard: Keyboard = keyboardView.keyboard
                    val keyList: MutableList<Keyboard.Key> = currentKeyboard.keys
                    Log.d("ONOFFEnglish", "onKey:ONOFFEnglish ")
                    if (!isEngToAmharic) {
                        isEngToAmharic = true
                        if (themePosition == 0)
                            keyList[29].icon =
                                resources.getDrawable(R.drawable.ic_keyboard_spanish_toggle_on)
                        else
                            keyList[29].icon =
                                resources.getDrawable(R.drawable.ic_keyboard_spanish_toggle_on_white)
                    } else {
                        isEngToAmharic = false
                        if (themePosition == 0)
                            keyList[29].icon =
                                resources.getDrawable(R.drawable.ic_keyboard_spanish_toggle_off)
                        else
                            keyList[29].icon =
                                resources.getDrawable(R.drawable.ic_keyboard_spanish_toggle_off_white)
                    }
                }

                else -> {
                    // One-shot shift: with caps on and no lock, a letter is uppercased, the plain
                    // English layout returns and caps goes off. For example, one shift tap then
                    // "a" commits "A", and a following "b" commits "b".
                    if (Character.isLetter(code) && caps && isShiftHold == false) {
                        var uchar = Character.toUpperCase(code)
                        ic?.commitText(uchar.toString(), 1)
                        inputStringbuilder.append(uchar)
                        keyboardView.keyboard = Keyboard_English
                        changeKeyboardIcons(Keyboard_English)
                        caps = !caps
                        Log.d("shifta", "u_L")
                    } else if (isShiftHold == false) {
                        // No shift is in effect, so the character is committed as it is and added
                        // to the pending word.
                        val uchar = code
                        ic?.commitText(uchar.toString(), 1)
                        Log.d("shifta", "normal")
                        inputStringbuilder.append(uchar)
                    } else {
                        // Locked shift: every character goes through toUpperCase, and non-letters
                        // come back unchanged.
                        val uchar = Character.toUpperCase(code)
                        ic?.commitText(uchar.toString(), 1)
                        inputStringbuilder.append(uchar)
                    }
                }

            }
        }
    }

    override fun onBeginningOfSpeech() {

    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
        Log.d("onEndOfSpeech", "onEndOfSpeech: ")
    }

    /**
     * Any recognition error resets the mic tint, marks the mic idle and lets keys through again.
     */
    override fun onError(error: Int) {
        Log.d("onError", "onError: $error")
        disableMicVisibility()
        isMicIdle = true
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onPartialResults(partialResults: Bundle?) {
    }

    override fun onReadyForSpeech(params: Bundle?) {

    }

    override fun onResults(results: Bundle?) {
        // Takes the first of up to three candidates. A missing bundle or list yields an empty
        // string, and then nothing is committed.
        val resultString = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0) ?: ""
        Log.d("onResults", "onResults:$resultString ")
        if (resultString.isNotEmpty()) {
            ic = currentInputConnection
            // A trailing space is added. The dictated text is not added to inputStringbuilder, so
            // it never becomes part of the word the next space translates.
            ic?.commitText("$resultString ", 1)
        }
        disableMicVisibility()
        isMicIdle = true
    }

    override fun onRmsChanged(rmsdB: Float) {

    }

    /**
     * Hiding the window ends dictation and turns both translation toggles off, so translation must
     * be switched on again after the next show.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        stopRecognition()
        disableMicVisibility()
        isEngToAmharic = false
        isAmharicToEng = false
        binding.imgKeyboardSwitch.setImageDrawable(getIcon(this, R.drawable.ic_keyboard_switch))
    }

    /**
     * Ends dictation and resets the switch icon, but unlike onWindowHidden it keeps the
     * translation toggles.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        stopRecognition()
        disableMicVisibility()
        binding.imgKeyboardSwitch.setImageDrawable(getIcon(this, R.drawable.ic_keyboard_switch))
    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun onText(text: CharSequence?) {
    }

    override fun swipeLeft() {
    }

    override fun swipeRight() {
    }

    override fun swipeDown() {
    }

    override fun swipeUp() {
    }

    /**
     * Sends both down and up, as editors that act on key-up need.
     */
    private fun keyDownUp(keyEventCode: Int) {
        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode))
        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyEventCode))
    }

    /**
     * Commits the emoji buffer and empties it, so the next emoji click commits only that emoji. An
     * empty buffer sends nothing.
     */
    private fun commitTyped(inputConnection: InputConnection) {
        if (inputStringBuilder.isNotEmpty()) {
            inputConnection.commitText(inputStringBuilder, 1)
            inputStringBuilder.setLength(0)
        }
    }

    private fun showEmojis() {
        // A new popup and view are built on every smile tap, and the reference to the previous
        // popup is replaced.
        val layoutInflater = baseContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = layoutInflater.inflate(R.layout.emoji_listview_layout, null)
        popupWindow = EmojiconsPopup(popupView, this)
        popupWindow?.setSizeForSoftKeyboard()
        // Full width, and as tall as the root layout (toolbar plus keyboard), shown at the bottom
        // over the keyboard view.
        popupWindow?.setSize(LinearLayout.LayoutParams.MATCH_PARENT, binding.rootLayout.height)
        popupWindow?.showAtLocation(binding.keyboardView, Gravity.BOTTOM, 0, 0)
        popupWindow?.setOnSoftKeyboardOpenCloseListener(object : EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
            override fun onKeyboardOpen(keyBoardHeight: Int) {}
            override fun onKeyboardClose() {
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                }
            }
        })
        popupWindow?.sethideMyKeyBoardListener {
            popupWindow?.dismiss()
        }

        popupWindow?.setOnEmojiconClickedListener {
            // Each emoji is appended to the buffer and committed at once by commitTyped.
            // currentInputConnection must be non-null at that moment.
            inputStringBuilder.append(it.emoji)
            val inputConnection: InputConnection? = currentInputConnection
            commitTyped(inputConnection!!)
            Log.d("click", "clicked")
        }
        popupWindow?.setOnEmojiconBackspaceClickedListener {
            // The popup's backspace takes the same path as the keyboard's delete key.
            handleBackspace()
        }
    }

    /**
     * Deletes one character, then resyncs translationStringbuilder with the field through the
     * cached ic, so an in-text translation knows where the cursor is.
     */
    private fun handleBackspace() {
        val length: Int = mComposing.length
        // mComposing is trimmed first. Once it is empty, a real DEL key event goes to the editor.
        if (length > 1) {
            mComposing.delete(length - 1, length)
        } else if (length > 0) {
            mComposing.setLength(0)
            // The last composing char is dropped, and the empty commit replaces any composing
            // region in the editor.
            currentInputConnection.commitText("", 0)
        } else {
            keyDownUp(KeyEvent.KEYCODE_DEL)
        }
        // The deleted character leaves the pending word too.
        if (inputStringbuilder.isNotEmpty()) inputStringbuilder.setLength(inputStringbuilder.length - 1)
        ic?.let {
            // An editor that gives no extracted text ends the method here, leaving the builder,
            // poss and builderLength as they were.
            val ext = it.getExtractedText(ExtractedTextRequest(), 0) ?: return
            et = ext
            val newText = et!!.text.toString()
            translationStringbuilder?.let {
                it.delete(0, translationStringbuilder!!.length)
                it.append(newText)
                // poss and builderLength are set together. For example, "hello world" with the
                // cursor after "hello" gives poss 5 and builderLength 11, so the next translation
                // takes the in-text branch.
                poss = et!!.startOffset + et!!.selectionStart
                builderLength = translationStringbuilder!!.length
            }
        }
    }

    /**
     * Wires the toolbar buttons. It runs on every onCreateInputView against the same binding
     * views.
     */
    private fun handleClicks() {

        binding.imgSmile.setSafeOnClickListener {
            // Clears the emoji buffer before the popup opens, so no leftover text is committed
            // with the first emoji.
            inputStringBuilder.delete(0, inputStringBuilder.length)
            hideKeyboard(this, binding.imgSmile)
            showEmojis()
        }

        binding.imgKeyboardSwitch.setOnClickListener {
            stopRecognition()
            // From the Amharic layout this goes to English; from any other layout, the symbol
            // pages included, it goes to Amharic with shift cleared. Both paths turn the
            // translation toggles off, and the icon is swapped to match.
            if (keyboardView.keyboard == keyboard_amharic) {
                isEngToAmharic = false
                isAmharicToEng = false
                binding.imgKeyboardSwitch.setImageDrawable(getIcon(this, R.drawable.ic_baseline_keyboard_hide_24))
                keyboardView.keyboard = Keyboard_English
                changeKeyboardIcons(Keyboard_English)
            } else {
                isEngToAmharic = false
                isAmharicToEng = false
                caps = false
                isShiftHold = false
                binding.imgKeyboardSwitch.setImageDrawable(getIcon(this, R.drawable.ic_keyboard_switch))
                keyboardView.keyboard = keyboard_amharic
                changeKeyboardIcons(keyboard_amharic)
            }
        }

        binding.imgMic.setOnClickListener {
            // If RECORD_AUDIO is not granted, a toast is shown and isMicIdle is left as it was.
            if (checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                showToast(this, "Please enable audio permission from device settings")
            } else {
                // The mic is idle, so a tap starts listening.
                if (isMicIdle) {
                    isMicIdle = false
                    getAudioInput()
                } else {
                    disableMicVisibility()
                    stopRecognition()
                    isMicIdle = true
                }
            }
        }

        // Each shortcut stops dictation and passes its number to sendIntent: 1 speech translation,
        // 2 text translation, 3 voice dictionary, 4 themes.
        binding.imgSpeakTranslate.setSafeOnClickListener {
            stopRecognition()
            disableMicVisibility()
            sendIntent(1)
        }

        binding.imgTextTranslate.setSafeOnClickListener {
            stopRecognition()
            disableMicVisibility()
            sendIntent(2)
        }

        binding.imgVoiceDictionary.setSafeOnClickListener {
            stopRecognition()
            disableMicVisibility()
            sendIntent(3)
        }

        binding.imgThemes.setSafeOnClickListener {
            stopRecognition()
            disableMicVisibility()
            sendIntent(4)
        }


    }

    private fun handleThemes() {
        // The theme index comes from the private preferences file named by set_background, under
        // the themesPosition key, and defaults to 0.
        sharedPreferences = getSharedPreferences(set_background, Context.MODE_PRIVATE)
        themePosition = sharedPreferences!!.getInt(themesPosition, 0)
        Log.d("TAGad", "handleBackground:$themePosition ")
        // An index outside 0 to 11 matches no branch, so no theme method runs and keyboardView
        // keeps the default view set by initKeyboards.
        when (themePosition) {
            0 -> themeOne()
            1 -> themeTwo()
            2 -> themeThree()
            3 -> themeFour()
            4 -> themeFive()
            5 -> themeSix()
            6 -> themeSeven()
            7 -> themeEight()
            8 -> themeNine()
            9 -> themeTen()
            10 -> themeEleven()
            11 -> themeTwelve()
        }
    }

    /**
     * Themes two through twelve run the same steps and differ only in their background drawable.
     * Each uses the kv_themes view with white icons.
     */
    private fun themeTwelve() {
        // keyboardView is repointed before setKeyboards, since setKeyboards assigns the layout to
        // whichever view it holds at that moment.
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        // The action listener is attached to the view chosen by the theme, so keys reach onPress
        // and onKey from that view.
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_yellow_bg)
        // Hides the default view and shows kv_themes, so only one of the two is on screen.
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeEleven() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_village_road_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeTen() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_sea_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeNine() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_purple_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeEight() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_plants_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeSeven() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_orange_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeSix() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_green_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeFive() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_desert_road_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeFour() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_beach_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }


    private fun themeThree() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_city_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeTwo() {
        keyboardView = binding.rootLayout.findViewById(R.id.kv_themes)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_blue_bg)
        hideKeyboardVisibility(false)
        changeItemLayoutIcons(false)
    }

    private fun themeOne() {
        // The default theme is the only one that keeps R.id.keyboardView, paints that view's own
        // background and uses the coloured toolbar tints.
        keyboardView = binding.rootLayout.findViewById(R.id.keyboardView)
        setKeyboards()
        keyboardView.isPreviewEnabled = true
        keyboardView.background = getIcon(this, R.drawable.kb_default_bg)
        keyboardView.visibility = View.VISIBLE
        keyboardView.setOnKeyboardActionListener(this)
        binding.rootLayout.background = getIcon(this, R.drawable.kb_default_bg)
        hideKeyboardVisibility(true)
        changeItemLayoutIcons(true)
    }

    /**
     * Scans every key of the given layout and sets icons by each key's first code, so a key's
     * position in the layout does not matter. invalidateKey redraws key i of the shown view, which
     * matches the passed layout because callers assign it to the view first.
     */
    private fun updateKeys(
        backspace: Int,
        done: Int,
        switchAmharic: Int,
        switchEnglish: Int,
        keyboard: Keyboard,
        englishToggleOn: Int,
        englishToggleOff: Int,
        amharicToggleOn: Int,
        amharicToggleOff: Int,
    ) {
        val keyList: MutableList<Keyboard.Key> = keyboard.keys
        for (i in keyList.indices) {
            if (keyList[i].codes[0] == Keyboard.KEYCODE_DELETE) {
                keyList[i].icon = getIcon(this, backspace)
                keyboardView.invalidateKey(i)
            } else if (keyList[i].codes[0] == CustomKeyCodes.DONE) {
                keyList[i].icon = getIcon(this, done)
                keyboardView.invalidateKey(i)
            } else if (keyList[i].codes[0] == CustomKeyCodes.NEW_KEYBOARD_CHANGE_AHM) {
                keyList[i].icon = getIcon(this, switchAmharic)
                keyboardView.invalidateKey(i)
            } else if (keyList[i].codes[0] == CustomKeyCodes.NEW_KEYBOARD_CHANGE_ENG) {
                keyList[i].icon = getIcon(this, switchEnglish)
                keyboardView.invalidateKey(i)
            } else if (keyList[i].codes[0] == CustomKeyCodes.ONOFFAmharic) {
                // The ONOFFAmharic key takes the english toggle pair, showing "on" while
                // isAmharicToEng is set.
                when {
                    !isAmharicToEng -> {
                        keyList[i].icon = ResourcesCompat.getDrawable(resources, englishToggleOff, null)
                        keyboardView.invalidateKey(i)
                    }
                    else -> {
                        keyList[i].icon = ResourcesCompat.getDrawable(resources, englishToggleOn, null)
                        keyboardView.invalidateKey(i)
                    }
                }
            } else if (keyList[i].codes[0] == CustomKeyCodes.ONOFFEnglish) {
                // The ONOFFEnglish key takes the second pair, showing "on" while isEngToAmharic is
                // set.
                when {
                    isEngToAmharic -> {
                        keyList[i].icon = ResourcesCompat.getDrawable(resources, amharicToggleOn, null)
                        keyboardView.invalidateKey(i)
                    }
                    else -> {
                        keyList[i].icon = ResourcesCompat.getDrawable(resources, amharicToggleOff, null)
                        keyboardView.invalidateKey(i)
                    }
                }
            }
        }
    }

    /**
     * Picks the icon set by themePosition: 0 passes the black icons and plain toggle drawables,
     * and 1 to 11 all pass the same white set. Any other index updates nothing, and a null layout
     * returns at once.
     */
    private fun changeKeyboardIcons(keyboard: Keyboard?) {
        if (keyboard == null) return
        when (themePosition) {
            0 -> updateKeys(
                R.drawable.ic_del_black,
                R.drawable.ic_keyboard_black,
                R.drawable.ic_keyboard_switch_black,
                R.drawable.ic_baseline_keyboard_hide_24_black,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on,
                R.drawable.ic_keyboard_english_toggle_off,
                R.drawable.ic_keyboard_spanish_toggle_on,
                R.drawable.ic_keyboard_spanish_toggle_off
            )
            1 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            2 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            3 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            4 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            5 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            6 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            7 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            8 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            9 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            10 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
            11 -> updateKeys(
                R.drawable.ic_del,
                R.drawable.ic_keyboard,
                R.drawable.ic_keyboard_switch,
                R.drawable.ic_baseline_keyboard_hide_24,
                keyboard,
                R.drawable.ic_keyboard_english_toggle_on_white,
                R.drawable.ic_keyboard_english_toggle_off_white,
                R.drawable.ic_keyboard_spanish_toggle_on_white,
                R.drawable.ic_keyboard_spanish_toggle_off_white
            )
        }
    }

    /**
     * true gives the default theme's yellow smile button and purple buttons; false tints all seven
     * toolbar buttons white for the image themes.
     */
    private fun changeItemLayoutIcons(isDefault: Boolean) {
        when {
            isDefault -> {
                getTint(this, binding.imgSmile, R.color.yellow_color)
                getTint(this, binding.imgSpeakTranslate, R.color.purple_200)
                getTint(this, binding.imgTextTranslate, R.color.purple_200)
                getTint(this, binding.imgMic, R.color.purple_200)
                getTint(this, binding.imgVoiceDictionary, R.color.purple_200)
                getTint(this, binding.imgThemes, R.color.purple_200)
                getTint(this, binding.imgKeyboardSwitch, R.color.purple_200)
            }
            else -> {
                getTint(this, binding.imgSmile, R.color.white)
                getTint(this, binding.imgSpeakTranslate, R.color.white)
                getTint(this, binding.imgTextTranslate, R.color.white)
                getTint(this, binding.imgMic, R.color.white)
                getTint(this, binding.imgVoiceDictionary, R.color.white)
                getTint(this, binding.imgThemes, R.color.white)
                getTint(this, binding.imgKeyboardSwitch, R.color.white)
            }
        }
    }

    /**
     * Exactly one of the two keyboard views is visible: true shows the default view, false shows
     * kv_themes.
     */
    private fun hideKeyboardVisibility(isDefault: Boolean) {
        when {
            isDefault -> {
                binding.keyboardView.visibility = View.VISIBLE
                binding.kvThemes.visibility = View.GONE
            }
            else -> {
                binding.keyboardView.visibility = View.GONE
                binding.kvThemes.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs a network connection. The recognition language is chosen from the layout shown at the
     * moment of the tap.
     */
    private fun getAudioInput() {
        if (isNetworkConnected(this)) {
            // The Amharic layout takes speech as Amharic (am-ET); every other layout uses English.
            when (keyboardView.keyboard) {
                keyboard_amharic -> {
                    setRecognitionListener("am-ET")
                }
                else -> {
                    setRecognitionListener("en")
                }
            }
            // If recognition is unavailable, setRecognitionListener has already shown a toast and
            // nothing starts listening.
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                mSpeechRecognizer?.startListening(mSpeechRecognizerIntent)
                enableMicVisibility()
            }
        } else showToast(this, "No Internet Connection")
    }

    /**
     * Builds a recognizer and its intent for the given language tag, with the free-form model and
     * at most three results. The intent is stored for the startListening call in getAudioInput.
     */
    private fun setRecognitionListener(code: String) {
        if (isNetworkConnected(this)) {
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                // A fresh recognizer is created on each start; the old one, which cannot be reused,
                // is destroyed here if stopRecognition has not done so.
                mSpeechRecognizer?.destroy()
                mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
                mSpeechRecognizer?.setRecognitionListener(this)
                mSpeechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(
                        RecognizerIntent.EXTRA_CALLING_PACKAGE,
                        packageName
                    )
                mSpeechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, code)
                mSpeechRecognizerIntent?.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                mSpeechRecognizerIntent?.putExtra(
                    RecognizerIntent.EXTRA_MAX_RESULTS,
                    3
                )
            } else showToast(this, "Device does not support tts")
        } else showToast(this, "No Internet Connection")
    }

    /**
     * Resets the mic tint, then stops, cancels and destroys the current recognizer, if there is
     * one, and drops its listener.
     */
    private fun stopRecognition() {
        mSpeechRecognizer?.also {
            disableMicVisibility()
            it.stopListening()
            it.cancel()
            it.destroy()
            it.setRecognitionListener(null)
        }
    }

    /**
     * Hides and dismisses the emoji popup, if one has been created, before a new input view
     * starts.
     */
    private fun disableEmojiPanel() {
        if (popupWindow != null) {
            popupView?.visibility = View.GONE
            if (popupWindow!!.isShowing) popupWindow?.dismiss()
        }
    }

    /**
     * Applies tints and view visibility from themePosition as it stood after the last
     * handleThemes.
     */
    private fun checkThemes() {
        if (themePosition == 0) {
            changeItemLayoutIcons(true)
            hideKeyboardVisibility(true)
        } else {
            changeItemLayoutIcons(false)
            hideKeyboardVisibility(false)
        }
    }

    /**
     * Resets the mic to the theme's tint, marks it idle and clears isDisable, so onKey handles
     * keys again.
     */
    private fun disableMicVisibility() {
        isMicIdle = true
        when (themePosition == 0) {
            true -> getTint(this, binding.imgMic, R.color.purple_200)
            else -> getTint(this, binding.imgMic, R.color.white)
        }
        isDisable = false
    }

    /**
     * The green tint marks listening. Setting isDisable makes onKey and onPress drop keys until
     * disableMicVisibility runs.
     */
    private fun enableMicVisibility() {
        getTint(this, binding.imgMic, android.R.color.holo_green_dark)
        isDisable = true
    }

    private fun sendIntent(position: Int) {
        // When the app is not in the foreground, it is launched at its splash screen with the
        // shortcut number as an extra, after GLOBAL_CLICK is set to true.
        if (!AppClass.isForegrounded) {
            GLOBAL_CLICK = true
            openActivityWithFlags(this, SplashActivity::class.java) {
                putExtra(KEYBOARD_TYPE, position)
            }
        } else {
            // Otherwise the running app gets a local broadcast naming the shortcut; positions
            // other than 1 to 4 send nothing.
            when (position) {
                1 -> sendBroadCastMessage("SpeakTranslate")
                2 -> sendBroadCastMessage("TextTranslate")
                3 -> sendBroadCastMessage("VoiceDictionary")
                4 -> sendBroadCastMessage("Themes")
            }
        }
    }

    private fun sendBroadCastMessage(msg: String) {
        // A local broadcast reaches only receivers in this process registered with
        // LocalBroadcastManager for "broadcast_action". They read the shortcut name from
        // "broadcast_key".
        val intent = Intent("broadcast_action")
        intent.putExtra("broadcast_key", msg)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun controlAd() {
        // Editors in the listed packages never get a banner. In all other editors the banner frame
        // shows only when a network is present.
        when (currentInputEditorInfo.packageName) {
            "com.google.android.youtube",
            "com.google.android.googlequicksearchbox",
            "com.android.vending",
            "com.Easy.Amharickeyboardtyping.inputmethod",
            "com.google.android.gm",
            "com.google.android.apps.maps",
            "com.android.chrome",
            "com.google.android.apps.youtube.kids",
            "com.google.android.apps.translate",
            "com.google.android.talk" -> {
                binding.mainFrame.visibility = View.GONE
            }
            else -> {
                when (isNetworkConnected(this)) {
                    true -> {
                        binding.mainFrame.visibility = View.VISIBLE
                        showBannerAd()
                    }
                    else -> {
                        binding.mainFrame.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showBannerAd() {
        // Each call builds a new AdView and clears the container first, so at most one banner is
        // attached. Its size comes from AdaptiveAds.
        val adaptiveAds = AdaptiveAds(this)
        val adView = AdView(this)
        adView.adUnitId = resources.getString(R.string.admob_banner_id)
        binding.adContainerView.removeAllViews()
        binding.adContainerView.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.adSize = adaptiveAds.adSize
        adView.loadAd(adRequest)
    }

    private fun setKeyboards() {
        // A true "keyboard" flag in the "checkLng" preferences starts the view on the English
        // layout every time this runs.
        val spf = getSharedPreferences("checkLng", Context.MODE_PRIVATE)
        val isEgKey = spf.getBoolean("keyboard", false)
        Log.d("ajkhsdkj", isEgKey.toString())
        when (isEgKey) {
            true -> {
                keyboardView.keyboard = Keyboard_English
                keyboardView.isPreviewEnabled = true
                changeKeyboardIcons(Keyboard_English)
            }
            else -> {
                // The Amharic layout is set only once per run of the flag; later calls keep the
                // layout the user chose on a view that has one.
                when (checkKeyboardFirstTime && keyboardView.keyboard != null) {
                    true -> {}
                    else -> {
                        keyboardView.keyboard = keyboard_amharic
                        keyboardView.isPreviewEnabled = true
                        changeKeyboardIcons(keyboard_amharic)
                        checkKeyboardFirstTime = true
                    }
                }
            }
        }
    }

    /**
     * Sends a space, or on the English layouts and the Amharic layout with the matching toggle on
     * and a network present, replaces the word typed so far with its translation instead of
     * inserting the space.
     */
    private fun space(code: Char) {
        try {
            // An empty pending word always gives a plain space.
            if (mInputString.isNotEmpty()) {
                if ((keyboardView.keyboard == Keyboard_English) || (keyboardView.keyboard == Keyboard_English_Shift)) {
                    // The trim removes every leading and trailing char up to ' ', control
                    // characters included.
                    mInputString = mInputString.trim { it <= ' ' }
                    if (isEngToAmharic && isNetworkConnected(this)) {
                        mInputString = mInputString.trim { it <= ' ' }
                        // No space is committed on this path. The translation callback writes the
                        // translation followed by a space once it returns.
                        translateOnSpaceButton(mInputString, "en", "am")
                    } else {
                        // Here code is the space character, for which isLetter is false, so a
                        // plain space is committed.
                        var uchar: Char = code
                        if (Character.isLetter(uchar) && caps) {
                            uchar = Character.toUpperCase(uchar)
                        }
                        ic?.commitText(
                            uchar.toString(),
                            1
                        )
                    }
                    Log.d("ResultValue", "Called1")
                } else if (keyboardView.keyboard == keyboard_amharic) {
                    Log.d("ResultValue", "Called2")
                    // The Amharic layout translates Amharic to English when the 769 toggle is on.
                    if (isAmharicToEng && isNetworkConnected(this)) {
                        mInputString = mInputString.trim { it <= ' ' }
                        translateOnSpaceButton(mInputString, "am", "en")
                    } else {
                        var uchar: Char = code
                        if (Character.isLetter(uchar) && caps) uchar = Character.toUpperCase(uchar)
                        ic?.commitText(
                            uchar.toString(),
                            1
                        )
                    }
                } else {
                    // Symbol layouts never translate; they commit the space directly.
                    var uchar: Char = code
                    if (Character.isLetter(uchar) && caps) uchar = Character.toUpperCase(uchar)
                    ic?.commitText(
                        uchar.toString(),
                        1
                    )
                }
            } else {
                var uchar: Char = code
                if (Character.isLetter(uchar) && caps) uchar = Character.toUpperCase(uchar)
                ic?.commitText(
                    uchar.toString(),
                    1
                )
            }
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("SPACEE@@", e.message!!)
        }
    }

    /**
     * Starts an asynchronous translation and registers the callback that rewrites the field.
     * runTranslation takes the output language before the input language.
     */
    private fun translateOnSpaceButton(inputText: String, inputLangCode: String, outputLangCode: String) {
        // The connection is refreshed only when one was already cached.
        if (ic != null) ic = currentInputConnection
        // Emptied so that keys typed while the translation is pending collect here and can be
        // retyped after it.
        inputStringbuilder.delete(0, inputStringbuilder.length)
        val translation = Translation(this)
        translation.runTranslation(
            inputText,
            outputLangCode,
            inputLangCode

        )
        translation.setTranslationComplete(object : Translation.TranslationComplete {
            override fun translationCompleted(translation: String, language: String) {
                // Translation reports a failure as the network-issue message or "0", not as a
                // translation, so neither replaces the word.
                if ((translation != "") && (translation != "0") &&
                    (translation != "There seems to be a network issue!") && (ic != null)) {
                    var s: String
                    var moveCursor = 0
                    // Up to 1024 characters before the cursor are measured before anything is
                    // deleted; the in-text branch below deletes that many, so text further back
                    // than 1024 characters stays in the field.
                    val lengthBeforeCursor = (ic?.getTextBeforeCursor(1024, 0))?.length
                    // The word the space key translated is removed from behind the cursor, with
                    // the keys typed since it (the new pending word), which are typed again after
                    // the translation.
                    ic?.deleteSurroundingText(inputText.length + inputStringbuilder.length, 0)
                    moveCursor = translation.length
                    ic = currentInputConnection
                    // In-text case: the builder was last synced with the cursor before its end.
                    // For example, with poss 6 and translation "abc", "abc " is inserted at index
                    // 6 of the builder and the cursor ends at 6 + 3 + 1 = 10.
                    if ((builderLength > poss) && (translationStringbuilder != null)) {
                        if (lengthBeforeCursor != null) {
                            ic?.deleteSurroundingText(lengthBeforeCursor, 0)
                        }
                        Log.i("Committed", "Before insertion $translationStringbuilder")
                        // The word was typed at poss, the cursor position the builder was synced at.
                        translationStringbuilder?.insert(poss, "$translation ")
                        Log.i("Committed", "After Committed text $translationStringbuilder")
                        text = translationStringbuilder.toString()

                        s = ic?.getExtractedText(ExtractedTextRequest(), 0)?.text.toString()
                        val len = s.length
                        // Text after the cursor is also deleted, so committing the whole builder
                        // leaves the field equal to the builder.
                        ic?.getTextAfterCursor(len, 0)?.let { ic?.deleteSurroundingText(0, it.length) }
                        Log.d("askljdasl", "translateOnSpaceButton: $text")
                        ic?.commitText(text, 1)
                        // Typing goes on just after the inserted translation, where the next
                        // word is inserted in turn.
                        poss += moveCursor + 1
                        ic?.setSelection(poss, poss)
                    } else {
                        // End-of-text case: the builder only grows by the translation and a space.
                        translationStringbuilder?.append("$translation ")
                        // Only the word is replaced: the text before it stays, and the keys typed
                        // since follow the translation.
                        ic?.commitText("$translation $inputStringbuilder", 1)
                    }
                    // The extracted text is refreshed so the next key press starts from the field
                    // as it now is.
                    et = ic?.getExtractedText(ExtractedTextRequest(), 0)
                }
            }
        })
    }
}
