// Stand-in for the host IDE's OS helpers: key strokes written as modifiers, '+', key ("^S+=").
package net.sourceforge.marathon.runtime.api;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class OSUtils {

    /**
     * Modifiers before the last '+': '^' Ctrl, 'S'
     * Shift, 'A' Alt, 'M' Meta; after it one character or a key name such as "F5".
     */
    public static KeyStroke parseKeyStroke(String text) {
        int plus = text.lastIndexOf('+', text.length() - 2);
        String mods = plus < 0 ? "" : text.substring(0, plus);
        String key = plus < 0 ? text : text.substring(plus + 1);
        int modifiers = 0;
        for (char c : mods.toCharArray()) {
            if (c == '^') {
                modifiers |= InputEvent.CTRL_DOWN_MASK;
            } else if (c == 'S') {
                modifiers |= InputEvent.SHIFT_DOWN_MASK;
            } else if (c == 'A') {
                modifiers |= InputEvent.ALT_DOWN_MASK;
            } else if (c == 'M') {
                modifiers |= InputEvent.META_DOWN_MASK;
            }
        }
        int code = key.length() == 1 ? KeyEvent.getExtendedKeyCodeForChar(key.charAt(0)) : KeyStroke.getKeyStroke(key).getKeyCode();
        return KeyStroke.getKeyStroke(code, modifiers);
    }
}
