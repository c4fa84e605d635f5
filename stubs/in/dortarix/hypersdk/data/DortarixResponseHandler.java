// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hypersdk.data.DortarixResponseHandler, the handle passed with each event.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
