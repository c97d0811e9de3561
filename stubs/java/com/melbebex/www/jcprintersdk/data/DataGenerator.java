// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.data;

import java.util.List;

public class DataGenerator {
    public static String generateCyclicRedundancyCheckValue(byte[] a0) {
        return null;
    }
    public static byte[] generateCheckData200(int a0, int a1) {
        return new byte[0];
    }
    public static byte[] generateCheckData(int a0, int a1) {
        return new byte[0];
    }
    public static byte[] generateCheckDataDataResend(int a0) {
        return new byte[0];
    }
    public static byte[] generateUpdateFirmwareInstruction(boolean a0, String a1) {
        return new byte[0];
    }
    public static byte[] generateUpdateFirmwareInstructionCheck(int a0, boolean a1) {
        return new byte[0];
    }
    public static List<Byte> generateSendInstructionWithBbc(byte[] a0, int a1, byte[] a2, int a3) {
        return null;
    }
    public static byte[] generateCyclicRedundancyCheckInstruction(byte[] a0) {
        return new byte[0];
    }
    public static byte[] generateCyclicRedundancyCheckSendInstruction(String a0) {
        return new byte[0];
    }
    public static List<Byte> generateSendInstructionWithCrc(byte[] a0, int a1, byte[] a2, int a3) {
        return null;
    }
    public static byte[] generateCyclicRedundancyCheck(byte[] a0) {
        return new byte[0];
    }
}
