package cydaria.gtkj.com.devices;

import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.lang.reflect.Proxy;

/**
 * An NDEF tag held to the phone: the tag's own records, which the platform's Ndef class reads and writes
 * through the tag service the Tag carries.
 */
public final class NfcTag {
    /** What the tag holds; null when it is empty. */
    NdefMessage message;

    /**
     * A null message stands for an empty tag.
     */
    public NfcTag(NdefMessage message) {
        this.message = message;
    }

    /** The text of the tag's first record, through the app's own reader. */
    String read() {
        // Each read builds a fresh Tag from the current message, so it sees whatever was last
        // written.
        return cydaria.gtkj.com.utils.NfcUtils.readNdef((Tag) discovered().getParcelableExtra(NfcAdapter.EXTRA_TAG)).getContent();
    }

    /** The intent the system hands the foreground activity when this tag is discovered. */
    public Intent discovered() {
        Bundle ndef = new Bundle();
        // These extras are what Ndef reads from the Tag to build itself for the NDEF technology.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 716);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        // This proxy stands in for the system tag service; ndefWrite replaces the message, so
        // later reads see what the app wrote, and 0 reports success.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "ndefRead":
                            return message;
                        case "ndefWrite":
                            message = (NdefMessage) args[1];
                            return 0;
                        case "isNdef":
                        case "isPresent":
                        case "isTagUpToDate":
                        case "ndefIsWritable":
                            return true;
                        case "getTechList":
                            return new int[]{TagTechnology.NDEF};
                        case "asBinder":
                            return null;
                        default:
                            // A proxy may not return null for a primitive type, so other calls get
                            // 0 or false by their return type and null otherwise.
                            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // The extras array lines up with the technology list, so ndef holds the extras for NDEF.
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 1L, service);
        // Robolectric's connect() (ShadowBasicTagTechnology) selects no technology on the Tag; on a device
        // connect() leaves NDEF selected, which reading and writing the records then check for.
        tag.setConnectedTechnology(TagTechnology.NDEF);
        // This is the action and extra that the app's NDEF handling reads the tag from.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
