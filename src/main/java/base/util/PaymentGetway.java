/*
 * Holds the fields of one payment request and signs them with a SHA-512 hash of the merchant key,
 * transaction fields, five user-defined fields and the salt. The constructor fills the customer
 * fields and computes the hash once. The setters only store values, so after changing any hashed
 * field a caller must call setHash() again to keep the hash matching.
 */
package base.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PaymentGetway {
	String TxnId = "";
	String hash = "";
	String amount = "";
	String productInfo="";
	String sUrl="https://payments.example/ResponseHandling.aspx";
	String fUrl="https://payments.example/ResponseHandling.aspx";
	String firstName="";
	String email="";
	String Udf1="";
	String Udf2="";
	String Udf3="";
	String Udf4="";
	String Udf5="";
	
	boolean isDebug = true;
	
	String marchentKey="YOUR_MERCHANT_KEY";//default params

	String marchentId ="YOUR_MERCHANT_ID";//default params
	String salt ="YOUR_SALT";//default params

    public PaymentGetway(String productInfo2, String amount2, String TxnId2, String firstName2, String email2){
    	super();
    	this.productInfo = productInfo2;
    	this.amount = amount2;
    	this.firstName = firstName2;
    	this.email = email2;
        this.TxnId=TxnId2;
        setHash();
    }

	/**
	 * Fields are joined with | in a fixed order, key first and salt last. Empty user-defined
	 * fields still add their separators, so five empty ones leave six consecutive | characters
	 * between email and salt.
	 */
	public void setHash() {      
        // Calcuate hashCal(SHA-512)
        String hashString = marchentKey + "|" + TxnId + "|" + amount + "|" + productInfo + "|" + firstName + "|" + email + "|" + Udf1 + "|" + Udf2 + "|" + Udf3 + "|" + Udf4 + "|" + Udf5 + "|" + salt;
        String hashVal = hashCal("SHA-512", hashString);
        hash = hashVal;
    }

	public String getTxnId() {
		return TxnId;
	}

	public String getHash() {
		return hash;
	}

	/**
	 * Returns the digest as lowercase hex, two characters per byte. 0xFF & turns each byte into an
	 * unsigned value, and a one-digit result is padded, so byte 0x0A becomes 0a. An unknown
	 * algorithm name gives an empty string. getBytes uses the platform default charset.
	 */
	public static String hashCal(String type, String str) {
		StringBuilder hexString = new StringBuilder();
		try {
			MessageDigest algorithm = MessageDigest.getInstance(type);
			byte[] hashseq = str.getBytes();
			algorithm.update(hashseq);
			byte messageDigest[] = algorithm.digest();
			for (byte aMessageDigest : messageDigest) {
				String hex = Integer.toHexString(0xFF & aMessageDigest);
				if (hex.length() == 1) {
					hexString.append("0");
				}
				hexString.append(hex);
			}
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}
		return hexString.toString();
	}

	public void setTxnId(String txnId) {
		TxnId = txnId;
	}

	/**
	 * Overwrites the hash directly, unlike setHash(), which recomputes it.
	 */
	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getMarchentKey() {
		return marchentKey;
	}

	public void setMarchentKey(String marchentKey) {
		this.marchentKey = marchentKey;
	}

	public String getMarchentId() {
		return marchentId;
	}

	public void setMarchentId(String marchentId) {
		this.marchentId = marchentId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public String getsUrl() {
		return sUrl;
	}

	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	public String getfUrl() {
		return fUrl;
	}

	public void setfUrl(String fUrl) {
		this.fUrl = fUrl;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUdf1() {
		return Udf1;
	}

	public void setUdf1(String udf1) {
		Udf1 = udf1;
	}

	public String getUdf2() {
		return Udf2;
	}

	public void setUdf2(String udf2) {
		Udf2 = udf2;
	}

	public String getUdf3() {
		return Udf3;
	}

	public void setUdf3(String udf3) {
		Udf3 = udf3;
	}

	public String getUdf4() {
		return Udf4;
	}

	public void setUdf4(String udf4) {
		Udf4 = udf4;
	}

	public String getUdf5() {
		return Udf5;
	}

	public void setUdf5(String udf5) {
		Udf5 = udf5;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	/**
	 * Takes a Boolean, so passing null throws when it is unboxed into the boolean field.
	 */
	public void setisDebug(Boolean isDebug){
		this.isDebug = isDebug;
	}

	public boolean getisDebug(){
		return isDebug;
	}
}
