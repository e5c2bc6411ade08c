// Stand-in for the Flutter embedding's KeyboardManager and its two responders: each key event goes to Dart as key
// data on "flutter/keydata" (its answer read by KeyEventReplyHandler) and through the KeyEventChannel; once both have
// answered, a key neither handled goes again to the view's root, where the activity gets it.
package io.flutter.embedding.android;

import android.view.KeyEvent;
import android.view.View;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import unnamed.CallbackAdapter;
import unnamed.KeyEventReplyHandler;
import unnamed.OnKeyEventHandledCallback;

class KeyboardManager {
    /** The plane of keys the embedding's key maps do not name: the Android key code or scan code itself. */
    private static final long ANDROID_PLANE = 0x01100000000L;

    private final View view;
    private final BinaryMessenger messenger;
    private final KeyEventChannel keyEventChannel;
    private final Set<KeyEvent> redispatchedEvents = new HashSet<>();

    KeyboardManager(View view, BinaryMessenger messenger, KeyEventChannel keyEventChannel) {
        this.view = view;
        this.messenger = messenger;
        this.keyEventChannel = keyEventChannel;
    }

    /** True when the event is Dart's to answer; false for one this manager gave back. */
    boolean handleEvent(KeyEvent event) {
        if (redispatchedEvents.remove(event)) return false;
        boolean[] handled = {false};
        int[] unanswered = {2};
        OnKeyEventHandledCallback callback = answer -> {
            handled[0] |= answer;
            if (--unanswered[0] == 0 && !handled[0]) {
                redispatchedEvents.add(event);
                view.getRootView().dispatchKeyEvent(event);
            }
        };
        messenger.send("flutter/keydata", keyData(event), new KeyEventReplyHandler(callback));
        keyEventChannel.sendFlutterKeyEvent(event, event.getAction() == KeyEvent.ACTION_UP, new CallbackAdapter(callback, (byte) 0));
        return true;
    }

    /** The key data packet: character size, timestamp, type, physical and logical key, synthesized, device type, character. */
    private static ByteBuffer keyData(KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        byte[] character = down && event.getUnicodeChar() != 0
                ? new String(Character.toChars(event.getUnicodeChar())).getBytes(StandardCharsets.UTF_8) : new byte[0];
        ByteBuffer packet = ByteBuffer.allocateDirect(7 * 8 + character.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.putLong(character.length);
        packet.putLong(event.getEventTime() * 1000);
        packet.putLong(down ? (event.getRepeatCount() > 0 ? 2 : 0) : 1);
        packet.putLong(ANDROID_PLANE | event.getScanCode());
        packet.putLong(ANDROID_PLANE | event.getKeyCode());
        packet.putLong(0);
        packet.putLong(0);
        packet.put(character);
        return packet;
    }
}
