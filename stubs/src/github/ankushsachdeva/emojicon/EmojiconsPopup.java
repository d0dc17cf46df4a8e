// Stand-in for the emojicon library's EmojiconsPopup: a PopupWindow with a grid of emoji (built in code), a keyboard button and a backspace button.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's popup, there are no category tabs and no recent-emoji page, only one grid
 * of the smileys block, and there is no showAtBottom, showAtBottomPending or isKeyBoardOpen.
 */
public class EmojiconsPopup extends PopupWindow {
    private final View rootView;
    private final Context context;
    private final List<Emojicon> emojicons = new ArrayList<>();
    private OnEmojiconClickedListener onEmojiconClickedListener;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    private OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    private HideMyKeyBoardListener hideMyKeyBoardListener;
    private boolean isOpened;

    /** rootView is the view whose window is watched for the soft keyboard (setSizeForSoftKeyboard). */
    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        // The smileys block, U+1F600 to U+1F64F.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojicons.add(Emojicon.fromCodePoint(codePoint));
        }
        setContentView(createView());
        setBackgroundDrawable(new ColorDrawable(0xFFEEEEEE));
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(Math.round(48 * context.getResources().getDisplayMetrics().density));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size();
            }

            @Override
            public Object getItem(int position) {
                return emojicons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EmojiconTextView view = convertView instanceof EmojiconTextView
                        ? (EmojiconTextView) convertView : new EmojiconTextView(context);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(28);
                view.setText(emojicons.get(position).getEmoji());
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (onEmojiconClickedListener != null) {
                onEmojiconClickedListener.onEmojiconClicked(emojicons.get(position));
            }
        });
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        Button keyboard = new Button(context);
        keyboard.setText("ABC");
        keyboard.setOnClickListener(v -> {
            if (hideMyKeyBoardListener != null) {
                hideMyKeyBoardListener.hideMyKeyBoard();
            }
        });
        Button backspace = new Button(context);
        backspace.setText("\u232B");
        // Each click reports one backspace to the listener, while the library's backspace button
        // also repeats while it is held down.
        backspace.setOnClickListener(v -> {
            if (onEmojiconBackspaceClickedListener != null) {
                onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
            }
        });
        bar.addView(keyboard, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(backspace, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(bar);
        return layout;
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Watches rootView's window: when the visible frame shrinks by more than 100 px the soft
     * keyboard is open and the popup takes its height; otherwise it is closed.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = rootView.getRootView().getHeight() - visible.bottom;
            if (keyboardHeight > 100) {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                if (!isOpened && onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardOpen(keyboardHeight);
                }
                isOpened = true;
            } else {
                if (isOpened && onSoftKeyboardOpenCloseListener != null) {
                    onSoftKeyboardOpenCloseListener.onKeyboardClose();
                }
                isOpened = false;
            }
        });
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onEmojiconBackspaceClickedListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        onSoftKeyboardOpenCloseListener = listener;
    }

    public void sethideMyKeyBoardListener(HideMyKeyBoardListener listener) {
        hideMyKeyBoardListener = listener;
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public interface HideMyKeyBoardListener {
        void hideMyKeyBoard();
    }
}
