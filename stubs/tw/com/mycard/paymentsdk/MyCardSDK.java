/* Stand-in for the MyCard payment SDK's entry class; the SDK only checks that it is present. */
package tw.com.mycard.paymentsdk;

public class MyCardSDK {
}
