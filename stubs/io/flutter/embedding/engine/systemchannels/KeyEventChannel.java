// Stand-in for the Flutter embedding's KeyEventChannel: a key event goes to Dart as JSON on "flutter/keyevent",
// and Dart's answer to the reply handler (CallbackAdapter's key-event reply kind), which reads "handled".
package io.flutter.embedding.engine.systemchannels;

import android.view.KeyEvent;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMessageCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import unnamed.CallbackAdapter;
import unnamed.MessageReply;

public class KeyEventChannel {
    private final BinaryMessenger messenger;

    public KeyEventChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    /** Sends event; responseHandler is told whether Dart handled it. */
    public void sendFlutterKeyEvent(KeyEvent event, boolean isKeyUp, CallbackAdapter responseHandler) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", isKeyUp ? "keyup" : "keydown");
        message.put("keymap", "android");
        message.put("flags", event.getFlags());
        message.put("plainCodePoint", event.getUnicodeChar(0));
        message.put("codePoint", event.getUnicodeChar());
        message.put("keyCode", event.getKeyCode());
        message.put("scanCode", event.getScanCode());
        message.put("metaState", event.getMetaState());
        if (event.getUnicodeChar() != 0) message.put("character", new String(Character.toChars(event.getUnicodeChar())));
        message.put("source", event.getSource());
        message.put("deviceId", event.getDeviceId());
        message.put("repeatCount", event.getRepeatCount());
        MessageReply reply = new CallbackAdapter(responseHandler, (byte) 0);
        messenger.send("flutter/keyevent", JSONMessageCodec.INSTANCE.encodeMessage(message),
                answer -> reply.handleResponse(JSONMessageCodec.INSTANCE.decodeMessage(answer)));
    }
}
