/*
 * Builds request signatures and credentials in several ways: salted MD5 hex digests of user
 * fields, RSA encryption with a fixed X.509 public key, chunked RSA decryption with a PKCS#8
 * private key, and a character-substitution digest. The salted helpers join their inputs in a
 * fixed order, append RAND_SALT last and hash through Md5Utils, so any change to order, trimming
 * or case changes every digest. mjia merges pairs from flipStr, JSON tables parsed by JsonUtils
 * and a caller map into one replacement table. It maps each input character through that table
 * before hashing, and main runs it once with hashedMap and ap.
 */
package io.garvotix.exchange.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import app.datetime.JsonUtils;
import app.datetime.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;

public class EncryptionUtil {

    /**
     * Runs mjia once on a sample string, with hashedMap parsed as the caller table and ap as the
     * sign key, and prints the digest. Exceptions are printed rather than thrown.
     */
    public static void main(String[] args) {
        try {
            String param = "051f3c671fee0a2ea5862e2552600afc1597847768000";

            String test = mjia(param, (HashMap) JsonUtils.fromJson2(hashedMap, HashMap.class), ap);

            System.out.println("======" + test);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String RSA_PRIVATE_KEY = "";
    /**
     * Base64 text of an X.509 public key, decoded in rsaEncrypt.
     */
    private static final String RSA_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkpYfNB6efBqb7uquHK9l1iwrgpBenE4u6EttJ3t+EsQJskDnChixUGqOozTaJ4DdHjPdlgIoBKl8VHfYevGvZRv5+cRcnw3mBbDmCDdUwC/lt3eeW/f9ylEU5nfZBSQ/C4UY76qqzH6eqGe/SXw8sUbwRytC0p3g1jCyc4jo7G+smVe4pKq0mGmfhlJpV+1MLSw7ye1eT8/tD5htmIcBmemjhHzUwhsC5qnqMv1iH3IWd8yu/udEQlYfNa/V6N9HPqoFAJYMYkCoRWgM0oLvV2YQekU1mzSHglXbzx39cAK17VUFgxeyEGLEWXR8MH0MOgu3/LY//Ct9yQpVg1uweQIDAQAB";
    /**
     * Appended last to every salted MD5 input in this class.
     */
    private static final String RAND_SALT = "8f684cfc8b283fadabd804167f1e0ce5";
    public static final String ap = "vPqFkOfVArsptE9Hi";
    public static final String b = "tuovN6UH50jbh7nrC";
    /**
     * JSON objects of single-character replacements. e, ff and xfs are parsed inside mjia, and
     * hashedMap is parsed by main.
     */
    public static final String e = "{\n \"B\": \"T\",\n \"D\": \"L\",\n \"g\": \"a\",\n \"0\": \"x\",\n \"y\": \"G\",\n \"T\": \"y\",\n \"l\": \"Q\",\n \"2\": \"E\",\n \"j\": \"f\",\n \"C\": \"R\",\n \"1\": \"c\",\n \"I\": \"X\",\n \"o\": \"B\",\n \"Y\": \"g\",\n \"K\": \"3\",\n \"c\": \"W\",\n \"n\": \"Z\",\n \"m\": \"d\"\n}";
    public static final String ff = "{\n \"v\": \"k\",\n \"P\": \"D\",\n \"q\": \"f\",\n \"F\": \"c\",\n \"k\": \"V\",\n \"O\": \"6\",\n \"f\": \"I\",\n \"V\": \"o\",\n \"A\": \"j\",\n \"r\": \"F\",\n \"s\": \"s\",\n \"p\": \"5\",\n \"t\": \"r\",\n \"E\": \"x\",\n \"9\": \"Y\",\n \"H\": \"O\",\n \"i\": \"8\",\n \"B\": \"d\",\n \"D\": \"h\",\n \"g\": \"E\",\n \"0\": \"K\",\n \"y\": \"v\",\n \"T\": \"3\",\n \"l\": \"2\",\n \"2\": \"z\",\n \"j\": \"i\",\n \"C\": \"B\",\n \"1\": \"S\",\n \"I\": \"l\",\n \"o\": \"R\",\n \"Y\": \"Z\",\n \"K\": \"N\",\n \"c\": \"7\",\n \"n\": \"m\",\n \"m\": \"P\",\n \"3\": \"H\",\n \"6\": \"1\",\n \"J\": \"Q\",\n \"w\": \"W\",\n \"u\": \"e\",\n \"4\": \"C\",\n \"X\": \"a\",\n \"U\": \"A\",\n \"Q\": \"b\",\n \"d\": \"q\",\n \"7\": \"4\",\n \"5\": \"t\",\n \"Z\": \"L\",\n \"x\": \"G\",\n \"R\": \"p\",\n \"z\": \"M\",\n \"N\": \"X\",\n \"G\": \"w\",\n \"8\": \"g\",\n \"S\": \"9\",\n \"b\": \"y\",\n \"W\": \"U\",\n \"L\": \"n\",\n \"a\": \"u\",\n \"h\": \"T\",\n \"e\": \"0\",\n \"M\": \"J\"\n}";
    public static final String hashedMap = "{\n \"3\": \"O\",\n \"6\": \"8\",\n \"J\": \"F\",\n \"w\": \"q\",\n \"u\": \"D\",\n \"4\": \"s\",\n \"X\": \"p\",\n \"U\": \"m\",\n \"Q\": \"I\",\n \"d\": \"i\",\n \"7\": \"z\",\n \"5\": \"V\",\n \"Z\": \"e\",\n \"x\": \"Y\",\n \"R\": \"w\",\n \"z\": \"S\",\n \"N\": \"K\",\n \"G\": \"P\",\n \"8\": \"9\",\n \"S\": \"1\",\n \"b\": \"l\",\n \"W\": \"A\",\n \"L\": \"J\",\n \"a\": \"M\",\n \"h\": \"k\",\n \"e\": \"2\",\n \"M\": \"4\"\n }";
    public static final String xfs = "{\n \"v\": \"C\",\n \"P\": \"a\",\n \"q\": \"A\",\n \"F\": \"b\",\n \"k\": \"q\",\n \"O\": \"4\",\n \"f\": \"t\",\n \"V\": \"L\",\n \"A\": \"G\",\n \"r\": \"p\",\n \"s\": \"M\",\n \"p\": \"X\",\n \"t\": \"w\",\n \"E\": \"g\",\n \"9\": \"9\",\n \"H\": \"y\",\n \"i\": \"U\",\n \"B\": \"n\",\n \"D\": \"u\",\n \"g\": \"T\",\n \"0\": \"0\",\n \"y\": \"J\",\n \"T\": \"k\",\n \"l\": \"D\",\n \"2\": \"f\",\n \"j\": \"c\",\n \"C\": \"V\",\n \"1\": \"6\",\n \"I\": \"I\",\n \"o\": \"o\",\n \"Y\": \"j\",\n \"K\": \"F\",\n \"c\": \"s\",\n \"n\": \"5\",\n \"m\": \"r\",\n \"3\": \"x\",\n \"6\": \"Y\",\n \"J\": \"O\",\n \"w\": \"8\",\n \"u\": \"d\",\n \"4\": \"h\",\n \"X\": \"E\",\n \"U\": \"K\",\n \"Q\": \"v\",\n \"d\": \"3\",\n \"7\": \"2\",\n \"5\": \"z\",\n \"Z\": \"i\",\n \"x\": \"B\",\n \"R\": \"S\",\n \"z\": \"l\",\n \"N\": \"R\",\n \"G\": \"Z\",\n \"8\": \"N\",\n \"S\": \"7\",\n \"b\": \"m\",\n \"W\": \"P\",\n \"L\": \"H\",\n \"a\": \"1\",\n \"h\": \"Q\",\n \"e\": \"W\",\n \"M\": \"e\"\n}";

    /**
     * 输入的第 i 个字符映射到 b 反转后的第 i 个字符
     */
    public static HashMap flipStr(String flipStr) {
        // Index i of the input pairs with index i of the reversed b, so the input must not split
        // into more pieces than b does, or splits[i] throws ArrayIndexOutOfBoundsException. ap and
        // b are both 17 characters, so mjia(..., ap) pairs all of them. A repeated input character
        // keeps its later pairing.
        String replacedChars = new StringBuffer(b).reverse().toString();
        String[] splits = replacedChars.split("");
        HashMap<String, String> flipMap = new HashMap<>();
        String[] something = flipStr.split("");
        for (int i = 0; i < something.length; i++) {
            flipMap.put(something[i], splits[i]);
        }
        return flipMap;
    }

    // 生成随机字符串时可用的字符
    public final static String ALLCHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 生成随机字符串
     */
    public static String generateString(int length) {
        // Each character is drawn independently from the 62 in ALLCHAR. A length of 0 or less
        // gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(ALLCHAR.charAt(random.nextInt(ALLCHAR.length())));
        }
        return stringBuffer.toString();
    }

    /**
     * @generic 2fa 验证码计算签名
     */
    public static String get2faCodeSignature(@NonNull String code, @NonNull String phone) {
        // The digest input is the phone lowercased but not trimmed, then the code trimmed and
        // lowercased, then the salt. For example, phone "A1" with code " X " hashes "a1x" followed
        // by RAND_SALT. The parameters arrive as (code, phone).
        StringBuilder stringBuilder = new StringBuilder().append(phone.toLowerCase());
        return Md5Utils.md5HexOfString(
                stringBuilder.append(code.trim().toLowerCase())
                        .append(RAND_SALT)
                        .toString()
        );
    }

    public static String getCodeSignature(@NonNull String phone, @NonNull String code) {
        // Uses the same join order as get2faCodeSignature, but the parameters arrive as (phone,
        // code), and here the phone rather than the code is trimmed. Padded input can therefore
        // give different digests from the two methods.
        StringBuilder stringBuilder = new StringBuilder().append(phone.trim().toLowerCase());
        return Md5Utils.md5HexOfString(
                stringBuilder.append(code.toLowerCase())
                        .append(RAND_SALT)
                        .toString()
        );

    }

    /**
     * @generic 获取验证码的签名
     */
    public static String getSignature(@NonNull String phone, @NonNull String accountType, @NonNull String scenes) {
        // Only accountType is trimmed. The phone is used as given and scenes is only lowercased,
        // so whitespace or case in the phone changes the digest.
        return Md5Utils.md5HexOfString(
                new StringBuilder().append(phone)
                        .append(accountType.trim().toLowerCase())
                        .append(scenes.toLowerCase())
                        .append(RAND_SALT)
                        .toString()
        );
    }

    /**
     * @generic 加盐后的 md5hex
     */
    public static String getMD5Hash(String accountType) {
        // String concatenation turns a null accountType into the text "null" before the salt is
        // added.
        return Md5Utils.md5HexOfString(accountType + RAND_SALT);
    }


    /**
     * 获取加盐后加密版
     *
     * @param emailOrPhone 用户名
     * @param password     密码
     */
    public static String getHashedPwd(@NonNull String emailOrPhone, String password) {
        // @NonNull is only an annotation, so this explicit check enforces it at runtime. The
        // password comes first and is appended as given, and StringBuilder appends a null password
        // as "null".
        if (emailOrPhone == null)
            throw new IllegalArgumentException("emailOrPhone not be null");

        return Md5Utils.md5HexOfString(
                new StringBuilder().append(password)
                        .append(emailOrPhone.trim().toLowerCase())
                        .append(RAND_SALT)
                        .toString()
        );
    }

    /**
     * 获取私钥
     */
    public static PrivateKey getPrivateKey(String rsaPrivateKey) throws Exception {
        // Expects Base64 of a PKCS#8 key. Malformed Base64 or key bytes throw to the caller.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] decodedKey = Base64.decode(rsaPrivateKey.getBytes(), Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decodedKey);
        PrivateKey pk = keyFactory.generatePrivate(keySpec);
        return pk;
    }

    public static String rsaEncrypt(String params) throws Exception {
//        加载公钥
//        公钥字节码
        byte[] publicByteKeys = RSA_KEY.getBytes(StandardCharsets.ISO_8859_1);
        publicByteKeys = Base64.decode(publicByteKeys, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
//        公钥规范
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicByteKeys);
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
//        加密细节
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // Base64.DEFAULT inserts line breaks into long output, so the returned text can contain
        // newlines.
        return Base64.encodeToString(cipher.doFinal(params.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    public static String decrypt(String params) throws Exception {
//        加载私钥
        PrivateKey privateKey = getPrivateKey(RSA_PRIVATE_KEY);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The input is Base64 text of the concatenated cipher blocks, decoded with the same flags
        // rsaEncrypt uses.
        byte[] array = Base64.decode(params,Base64.DEFAULT);

        int inputLen = array.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int offSet = 0;

        byte[] cache;

        int i = 0;

// 对数据分段解密

        while (inputLen - offSet > 0) {

            // Input is consumed in slices of at most 1024 bytes, and the plaintext pieces are
            // appended in order. For example, 2500 input bytes are handled as 1024, 1024 and 452.
            if (inputLen - offSet > 1024) {

                cache = cipher.doFinal(array, offSet, 1024);

            } else {

                cache = cipher.doFinal(array, offSet, inputLen - offSet);

            }

            out.write(cache, 0, cache.length);

            i++;

            // i counts finished slices, so offSet lands on the start of the next slice. The final
            // pass pushes offSet to or past inputLen, which ends the loop.
            offSet = i * 1024;

        }

        byte[] bts = out.toByteArray();

        out.close();

        // The joined plaintext is read as UTF-8, the encoding rsaEncrypt applies before
        // encrypting.
        return new String(bts, "UTF-8");
    }

    /**
     * 按替换表逐字符替换（无对应时用 "_"），再取 md5hex
     */
    public static String mjia(String stringChar, HashMap mid, String signKey) {
        // Later putAll calls override earlier ones. For a character present in several sources,
        // mid wins, then the parsed e, then the flipStr pairs. mid must not be null, or putAll
        // throws.
        HashMap flipMap1 = flipStr(signKey);
        HashMap baseMap = (HashMap) JsonUtils.fromJson2(e, HashMap.class);
        HashMap replaceTable = new HashMap();
        replaceTable.putAll(flipMap1);
        replaceTable.putAll(baseMap);
        replaceTable.putAll(mid);
        //这几个table有些重复，
        HashMap baseMap2 = (HashMap) JsonUtils.fromJson2(ff, HashMap.class);
        HashMap baseMap3 = (HashMap) JsonUtils.fromJson2(xfs, HashMap.class);
        HashMap allTable = new HashMap();
        allTable.putAll(flipMap1);
        allTable.putAll(baseMap2);
        allTable.putAll(baseMap3);
        allTable.putAll(baseMap);
        StringBuffer stringBuffer = new StringBuffer();
        // Lookup uses replaceTable alone, so a character missing from flipStr, e and mid
        // contributes "_" to the string that is hashed.
        for (String s : stringChar.split("")) {
            Object str = replaceTable.get(s) == null ? "_" : replaceTable.get(s);
            stringBuffer.append(str);
        }
        return Md5Utils.md5HexOfString(stringBuffer.toString());
    }

}
