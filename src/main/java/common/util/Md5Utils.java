/*
 * Produces MD5 digests of strings as hexadecimal text, one method through MessageDigest and one
 * through the utility library.
 */
package common.util;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5Hex(String pwd) {
        //十六进制字符
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // Uses the platform default charset, so non-ASCII input hashes according to it; a null
            // pwd throws here, and the method returns null.
            byte[] btInput = pwd.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // byte0 is sign-extended to int, so the mask is needed after the shift; e.g. byte
                // 0xAB gives 0xA then 0xB and writes "ab". A 16-byte digest gives 32 lowercase
                // characters.
                str[k++] = md5String[byte0 >>> 4 & 0xf];
                str[k++] = md5String[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5String(String pwd) {
        // Null or empty input returns an empty string instead of a digest.
        return ObjectUtils.isNotEmpty(pwd) ? EncryptUtils.encryptMD5ToString(pwd) : "";
    }

}
