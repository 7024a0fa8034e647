/*
 * Provides AES helpers. generateKey makes a random 128-bit key and returns it as uppercase hex
 * through toHex. encrypt and decrypt run AES in CBC mode with PKCS5 padding, with Base64 on the
 * ciphertext side. The key and IV strings become raw bytes in the platform default charset, so
 * their byte lengths must suit AES: 16, 24 or 32 for the key and 16 for the IV. Both cipher
 * methods catch every exception, print it and return a fallback value instead of throwing.
 */
package app.sync;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
	public static String generateKey() throws NoSuchAlgorithmException {  
        
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");    
        
        // 128 bits gives 16 key bytes, so the returned hex string has 32 characters.
        keyGenerator.init(128);    
         
        SecretKey secretKey = keyGenerator.generateKey();
        
        byte[] keydata =secretKey.getEncoded(); 
        
        String aesKey = toHex(keydata); 
  
        return aesKey.toUpperCase(); 
    } 
   
    public static String decrypt(String aesKey, String aesIv, String secretData) throws Exception { 
          
        try { 
           
            byte[] aesData = Base64.decode(secretData.getBytes(), Base64.DEFAULT);
              
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
                     
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), "AES"), new IvParameterSpec(aesIv.getBytes()));  
			
            byte[] sValues = cipher.doFinal(aesData);  
			
			return new String(sValues, "UTF-8"); 
        } catch (Exception e) { 
            e.printStackTrace(); 
        } 
        // Any failure in the try block ends here with an empty string.
        return ""; 
    } 
  
    public static String toHex(byte[] b) {       
		        
       StringBuffer hs = new StringBuffer();  
       for (int n = 0; n < b.length; n++) { 
           // Masking with 0xFF makes the byte unsigned, so -1 becomes 255 and prints as ff instead
           // of ffffffff.
           String stmp = (Integer.toHexString(b[n] & 0XFF)); 
		   
           // Single digits get a leading zero, so byte 10 gives 0a and each byte yields exactly
           // two characters.
           if (stmp.length() ==1) { 
               hs.append("0").append(stmp); 
           } 
		   else { 
               hs.append(stmp); 
           }           
       }
	   
	   String s = hs.toString();
	   
       return s.toUpperCase(); 
   } 
   
    public static String encrypt(String aesKey, String aesIv, String sValues)throws Exception { 
          
        try {             
               
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");  
              
		    byte[] sValuesBytes = sValues.getBytes();
					   
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), "AES"), new IvParameterSpec(aesIv.getBytes()));

            byte[] encrypted = cipher.doFinal(sValuesBytes);   
    		
            return Base64.encodeToString(encrypted, Base64.DEFAULT);     
        } catch (Exception e) { 
            e.printStackTrace();        
        } 
        // On any failure encrypt returns null.
        return null; 
    }
}
