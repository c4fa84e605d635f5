/*
 * Decrypts Base64 text that was encrypted with AES/CBC under a key built from a string's UTF-8
 * bytes. decryptAes does the work, and decrypt forwards to it.
 */
package app.helpers

import android.util.Base64
import java.io.IOException
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {
    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptAes(encryptedStr: String, key: String): String {
        var decryptedStr: String = ""
        val server_key = key
        val encryptedBytes = Base64.decode(encryptedStr, Base64.DEFAULT)
        // The key is fixed at 16 bytes (AES-128). A longer key string is cut to its first 16
        // bytes, and a shorter one is padded with zero bytes, so a 10-byte key fills bytes 0-9 and
        // leaves bytes 10-15 at zero.
        val keyBytes = ByteArray(16)
        val pw = server_key.toByteArray(charset("UTF-8"))
        System.arraycopy(pw, 0, keyBytes, 0, Math.min(pw.size, keyBytes.size))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(keyBytes, "AES")
        // The first 16 key bytes serve as both AES key and IV
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(keyBytes))
        // doFinal removes the PKCS5 padding and throws a GeneralSecurityException when the padding
        // does not check out.
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        decryptedStr = String(decryptedBytes, Charsets.UTF_8)
        return decryptedStr
    }

    /** The name the address screen calls [decryptAes] by. */
    fun decrypt(encryptedStr: String, key: String) = decryptAes(encryptedStr, key)



}
