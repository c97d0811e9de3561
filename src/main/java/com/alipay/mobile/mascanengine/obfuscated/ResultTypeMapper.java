/*
 * Maps a decoded result to a ResultMaType by switching on its numeric type, and refines some types
 * by inspecting the decoded text or the subType. Unknown types yield null, so callers that store
 * the result must accept a null resultMaType.
 */
package com.alipay.mobile.mascanengine.obfuscated;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.ma.common.result.ResultMaType;
import com.alipay.ma.decode.DecodeResult;

public final class ResultTypeMapper {
    public static ResultMaType mapResultType(DecodeResult decodeResult) {
        switch(decodeResult.type) {
        case 0:
            return ResultMaType.PRODUCT;
        case 1:
            // Within this type, a host of s.tb.cn takes precedence over the subType check, so such
            // a link is never reported as GEN3 or QR.
            if (isTbShortLink(decodeResult.strCode)) {
                return ResultMaType.TB_ANTI_FAKE;
            } else {
                return isGen3Type(decodeResult.subType) ? ResultMaType.GEN3 : ResultMaType.QR;
            }
        case 2:
            if (isMedicineCode(decodeResult.strCode)) {
                return ResultMaType.MEDICINE;
            }
            return ResultMaType.EXPRESS;
        case 1024:
            return ResultMaType.DM;
        case 2048:
            return ResultMaType.PDF417;
        case 32768:
            return ResultMaType.GEN3;
        case 65536:
            // Unlike the other matched cases, this one can still return null when the type or
            // subType does not equal the ARCODE constants.
            if (isArCode(decodeResult.type, decodeResult.subType)) {
                return ResultMaType.ARCODE;
            }
            return null;
        case 131072:
            return ResultMaType.NARROW;
        case 262144:
            return ResultMaType.HMCODE;
        case 524288:
            return ResultMaType.WXTINYCODE;
        default:
            return null;
        }
    }

    private static boolean isGen3Type(int subType) {
        return subType == 32768;
    }

    private static boolean isTbShortLink(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        } else {
            Uri uri = Uri.parse(code);
            // The host comparison ignores case, and a string with no host, such as plain text, is
            // not treated as a short link.
            return uri != null && !TextUtils.isEmpty(uri.getHost()) ? TextUtils.equals("s.tb.cn", uri.getHost().toLowerCase()) : false;
        }
    }

    private static boolean isMedicineCode(String strCode) {
        // Prefix and length must both match: "8" with 20 characters in total qualifies, as does
        // "10" or "11" with 16 characters, but "8" with 16 characters does not.
        return TextUtils.isEmpty(strCode) ? false : strCode.startsWith("8") && strCode.length() == 20 || (strCode.startsWith("10") || strCode.startsWith("11")) && strCode.length() == 16;
    }

    private static boolean isArCode(int decodeType, int subType) {
        return decodeType == ResultMaType.ARCODE.getType() && subType == ResultMaType.ARCODE.getDiscernType();
    }
}
