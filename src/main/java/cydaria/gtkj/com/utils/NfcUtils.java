/*
 * Reads and writes one piece of text on an NFC tag and wraps each outcome in an NfcMsgEvent. The
 * event carries a success flag, a message from string resources, and, on success, the text read or
 * written. NDEF tags use their first record, and a tag without NDEF that can be formatted is
 * formatted with the message. Mifare Classic tags are walked sector by sector from
 * FIRST_DATA_SECTOR; each sector is authenticated with one of the MIFARE_KEYS, and its last block
 * is skipped. Every public method connects the tag technology itself and closes it in a finally
 * block.
 */
package cydaria.gtkj.com.utils;

import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import com.blankj.utilcode.util.StringUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.event.NfcMsgEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * NFC 标签读写. NDEF tags hold the text as one text record; Mifare Classic tags without NDEF hold
 * it as UTF-8 bytes in the data blocks from sector 1 on, ended by a zero byte.
 */
public class NfcUtils {
    /**
     * Sector 0 holds the maker's block, so plain data starts at sector 1.
     */
    private static final int FIRST_DATA_SECTOR = 1;
    /**
     * Tried in this order as key A; a sector whose key A is none of these fails authentication,
     * and the whole Mifare read or write fails.
     */
    private static final byte[][] MIFARE_KEYS = {
            MifareClassic.KEY_DEFAULT,
            MifareClassic.KEY_NFC_FORUM,
            MifareClassic.KEY_MIFARE_APPLICATION_DIRECTORY
    };

    /**
     * 读取 NDEF 标签: the text of its first record.
     */
    public static NfcMsgEvent readNdef(Tag tag) {
        // Null when the tag does not support NDEF; the failure is returned without connecting.
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_3));
        }
        try {
            ndef.connect();
            // An empty tag may return null here, so the message cached when the tag was discovered
            // is used instead.
            NdefMessage message = ndef.getNdefMessage();
            if (message == null) {
                message = ndef.getCachedNdefMessage();
            }
            // A tag with no message or no records still succeeds, with "" as its content.
            String content = "";
            if (message != null && message.getRecords().length > 0) {
                content = parseRecord(message.getRecords()[0]);
            }
            return new NfcMsgEvent(true, "", content);
        } catch (Exception e) {
            e.printStackTrace();
            return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_4));
        } finally {
            close(ndef);
        }
    }

    private static String parseRecord(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return "";
        }
        // Text records have a status byte and a language code before the text. Other records are
        // tried as a URI first, then decoded as raw UTF-8.
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            // Status byte: bit 7 set means UTF-16, the low six bits give the language code length.
            int status = payload[0] & 0xff;
            int languageLength = status & 0x3f;
            boolean utf16 = (status & 0x80) != 0;
            // For example, status 0x02 means UTF-8 with a two-byte language code, so the text
            // starts at index 3. A payload shorter than its header gives "".
            int start = 1 + languageLength;
            if (start > payload.length) {
                return "";
            }
            return new String(payload, start, payload.length - start, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        }
        // For record kinds that carry no URI, toUri returns null and the payload is decoded as
        // UTF-8 below.
        Uri uri = record.toUri();
        if (uri != null) {
            return uri.toString();
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    /**
     * 写入 NDEF 标签 (or formats an empty tag as NDEF and writes to it).
     */
    public static NfcMsgEvent writeNdef(Tag tag, String text) {
        // Built before the tag kind is known, because both the write path and the format path use
        // it. A null language code makes createTextRecord use the default locale's language.
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord(null, MyTextUtils.getValue(text))});
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            try {
                ndef.connect();
                // A read-only tag, or a message larger than the tag's capacity, fails before
                // anything is written.
                if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                    return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
                }
                ndef.writeNdefMessage(message);
                return new NfcMsgEvent(true, StringUtils.getString(R.string.base_nfc_tips_5), text);
            } catch (Exception e) {
                e.printStackTrace();
                return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
            } finally {
                close(ndef);
            }
        }
        // Reached only when the tag has no NDEF support: a formatable tag receives the message as
        // part of formatting.
        NdefFormatable formatable = NdefFormatable.get(tag);
        if (formatable != null) {
            try {
                formatable.connect();
                formatable.format(message);
                return new NfcMsgEvent(true, StringUtils.getString(R.string.base_nfc_tips_5), text);
            } catch (Exception e) {
                e.printStackTrace();
                return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
            } finally {
                close(formatable);
            }
        }
        // The tag supports neither NDEF nor NDEF formatting.
        return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
    }

    /**
     * 读取 Mifare Classic 标签
     */
    public static NfcMsgEvent readMifareClassic(Tag tag) {
        MifareClassic mifare = MifareClassic.get(tag);
        if (mifare == null) {
            return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_3));
        }
        try {
            mifare.connect();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean end = false;
            // Stops at the first zero byte, even mid-block; without a zero, every data sector is
            // read to the end.
            for (int sector = FIRST_DATA_SECTOR; sector < mifare.getSectorCount() && !end; sector++) {
                // One sector failing every key aborts the whole read, and the bytes gathered so
                // far are discarded.
                if (!authenticate(mifare, sector)) {
                    return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_4));
                }
                // sectorToBlock gives the sector's first absolute block number; the block count
                // varies by sector on larger cards, so it is asked for each time.
                int first = mifare.sectorToBlock(sector);
                int count = mifare.getBlockCountInSector(sector);
                // The last block of a sector holds its keys, not data.
                for (int i = 0; i < count - 1 && !end; i++) {
                    byte[] data = mifare.readBlock(first + i);
                    for (byte b : data) {
                        if (b == 0) {
                            end = true;
                            break;
                        }
                        out.write(b);
                    }
                }
            }
            // Bytes are collected first and decoded once, so a multi-byte character split across
            // two blocks stays whole.
            return new NfcMsgEvent(true, "", new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_4));
        } finally {
            close(mifare);
        }
    }

    /**
     * 写入 Mifare Classic 标签
     */
    public static NfcMsgEvent writeMifareClassic(Tag tag, String text) {
        MifareClassic mifare = MifareClassic.get(tag);
        if (mifare == null) {
            return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
        }
        byte[] bytes = MyTextUtils.getValue(text).getBytes(StandardCharsets.UTF_8);
        // One zero byte more than the text ends it when it is read back.
        byte[] data = Arrays.copyOf(bytes, bytes.length + 1);
        try {
            mifare.connect();
            int offset = 0;
            // The loop ends once every byte, including the terminator, is written, or when the
            // sectors run out.
            for (int sector = FIRST_DATA_SECTOR; sector < mifare.getSectorCount() && offset < data.length; sector++) {
                if (!authenticate(mifare, sector)) {
                    return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
                }
                int first = mifare.sectorToBlock(sector);
                int count = mifare.getBlockCountInSector(sector);
                for (int i = 0; i < count - 1 && offset < data.length; i++) {
                    byte[] block = new byte[MifareClassic.BLOCK_SIZE];
                    // For example, 35 text bytes plus the terminator make 36, written as 16, 16
                    // and 4 bytes into three blocks. The rest of the last block stays zero because
                    // each new array is zero-filled.
                    int length = Math.min(MifareClassic.BLOCK_SIZE, data.length - offset);
                    System.arraycopy(data, offset, block, 0, length);
                    mifare.writeBlock(first + i, block);
                    offset += length;
                }
            }
            // The text did not fit in the data blocks: the blocks already written keep the partial
            // text, and failure is reported.
            if (offset < data.length) {
                return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
            }
            return new NfcMsgEvent(true, StringUtils.getString(R.string.base_nfc_tips_5), text);
        } catch (Exception e) {
            e.printStackTrace();
            return new NfcMsgEvent(false, StringUtils.getString(R.string.base_nfc_tips_6));
        } finally {
            close(mifare);
        }
    }

    private static boolean authenticate(MifareClassic mifare, int sector) throws IOException {
        for (byte[] key : MIFARE_KEYS) {
            // A wrong key returns false and the next key is tried; a lost connection throws
            // IOException, which the callers turn into a failure event.
            if (mifare.authenticateSectorWithKeyA(sector, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Close errors are caught and logged here, so a failing close in a finally block never
     * replaces the event being returned.
     */
    private static void close(android.nfc.tech.TagTechnology technology) {
        try {
            if (technology != null) {
                technology.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
