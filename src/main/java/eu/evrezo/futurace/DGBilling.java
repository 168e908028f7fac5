/*
 * Runs Google Play Billing for one-time in-app products and reports each outcome as a negative
 * code through DGRenderer.BackFromJava. Init builds the single BillingClient with the
 * purchase-update listener and must run first. Each request opens its own connection.
 * Billing_PurchasePay queries the product details and launches the purchase screen, and the
 * listener then acknowledges the new purchase. CheckOwned lists held in-app purchases and reports
 * whether the product is purchased and acknowledged. Every path that reports a result ends the
 * connection, except the disconnect callbacks, which only report.
 */
package eu.evrezo.futurace;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class DGBilling {
    /**
     * Created by Init. Every other method uses it, so they all need Init first.
     */
    private BillingClient billingClient;
    /**
     * Gives the client its context and hosts the purchase screen.
     */
    private ActivityPlay		m_MainActivity;

    //-------------------------------------------------------------------------------------------------
    // Init
    //-------------------------------------------------------------------------------------------------
    public void Init(ActivityPlay Parent)
    {
        m_MainActivity = Parent;
        // Pending one-time purchases are allowed. Such a purchase reaches the listener in PENDING
        // state and is not acknowledged there.
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // The listener set here receives the result of every purchase flow this client launches.
        billingClient = BillingClient.newBuilder(m_MainActivity.stContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(params)
                .enableAutoServiceReconnection()
                .build();
    }

    //-------------------------------------------------------------------------------------------------
    // Purchase
    //-------------------------------------------------------------------------------------------------
    public void Billing_PurchasePay(
            final String            inapp_id)
    {
        // Opens a connection for this one request. Only a successful setup goes on to the product
        // query.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetailsAndLaunchBillingFlow(inapp_id);
                } else {
                    // On a failed setup it reports and closes the connection, so no query runs.
                    DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
                    billingClient.endConnection();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reported the same way as a failed setup, but the connection is not ended here.
                DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
            }
        });
    }

    //-------------------------------------------------------------------------------------------------
    // Check if owned
    //-------------------------------------------------------------------------------------------------
    public void CheckOwned(
            final String            inapp_id)
    {
        // Connects and queries in the same way as Billing_PurchasePay, but its failures report
        // -157 rather than -153.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchasesAndCheckOwned(inapp_id);
                } else {
                    DGRenderer.BackFromJava(-157); // ERROR_CODE_BILLING_RESPONSE_FATAL_ERROR
                    billingClient.endConnection();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                DGRenderer.BackFromJava(-157); // ERROR_CODE_BILLING_RESPONSE_FATAL_ERROR
            }
        });
    }

    /**
     * Asks for the details of exactly one INAPP product, then starts the flow with the returned
     * entry whose id matches.
     */
    private void querySkuDetailsAndLaunchBillingFlow(final String productId) {
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()))
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsQueryResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Matches entries by id. If none matches, for example an id the store does not
                    // return, it falls through to -153.
                    for (ProductDetails productDetails : productDetailsQueryResult.getProductDetailsList()) {
                        if (productDetails.getProductId().equals(productId)) {
                            // Leaves the connection open, because the result arrives later through
                            // purchasesUpdatedListener, which ends it.
                            LaunchBillingFlow(productDetails);
                            return;
                        }
                    }
                    DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
                    billingClient.endConnection();
                } else {
                    DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
                    billingClient.endConnection();
                }
            }
        });
    }

    /**
     * This lists the purchases the user holds for in-app products.
     */
    private void queryPurchasesAndCheckOwned(final String productId) {
        // Only the first purchase whose product matches decides the answer. Later purchases are
        // not examined.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if(!purchases.isEmpty()) {
                                for (Purchase purchase : purchases) {
                                    // Compares only the first product id of each purchase.
                                    if (purchase.getProducts().get(0).equals(productId)) {
                                        // Owned means both purchased and acknowledged. A pending
                                        // or unacknowledged purchase of the product gets -156, the
                                        // same code as having no purchase.
                                        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                                            DGRenderer.BackFromJava(-155); // ERROR_CODE_BILLING_RESPONSE_OK_OWNED
                                        } else {
                                            DGRenderer.BackFromJava(-156); // ERROR_CODE_BILLING_RESPONSE_FAILED_OWNED
                                        }
                                        billingClient.endConnection();
                                        return;
                                    }
                                }
                                DGRenderer.BackFromJava(-156); // ERROR_CODE_BILLING_RESPONSE_FAILED_OWNED
                                billingClient.endConnection();
                            } else {
                                DGRenderer.BackFromJava(-156); // ERROR_CODE_BILLING_RESPONSE_FAILED_OWNED
                                billingClient.endConnection();
                            }
                        } else {
                            // A failed query reports the same code as a failed connection setup.
                            DGRenderer.BackFromJava(-157); // ERROR_CODE_BILLING_RESPONSE_FATAL_ERROR
                            billingClient.endConnection();
                        }
                    }
                });
    }

    /**
     * Builds the flow for a single product from its queried details. The returned BillingResult is
     * not checked, and the outcome arrives at purchasesUpdatedListener.
     */
    private void LaunchBillingFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails) // از محصول کوئری شده
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        billingClient.launchBillingFlow(m_MainActivity, billingFlowParams);
    }

    /**
     * Acknowledges one purchase by its token. This response decides the final code reported for a
     * completed purchase.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // Maps three response codes to their own values. Any other code reports -153.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK:
                        DGRenderer.BackFromJava(-151); // ERROR_CODE_BILLING_RESPONSE_OK
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        DGRenderer.BackFromJava(-154); // ERROR_CODE_BILLING_RESPONSE_USER_CANCELED
                        break;
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        DGRenderer.BackFromJava(-152); // ERROR_CODE_BILLING_RESPONSE_ALREADY_PURCHASED
                        break;
                    default:
                        DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
                }
                // Ends the connection that the purchase flow left open, whatever the response.
                billingClient.endConnection();
            }
        });
    }

    // XỬ LÝ MUA HÀNG
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Receives the results of flows launched by LaunchBillingFlow.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    // Acknowledges only the first purchase that is purchased and not yet
                    // acknowledged, then returns so that acknowledgePurchase's callback reports
                    // and ends the connection.
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                            acknowledgePurchase(purchase); // Xác nhận mua hàng
                            return;
                        }
                    }
                    // Reached when no purchase qualified, for example when the only purchase is
                    // still pending.
                    DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    DGRenderer.BackFromJava(-152); // ERROR_CODE_BILLING_RESPONSE_ALREADY_PURCHASED
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    DGRenderer.BackFromJava(-154); // ERROR_CODE_BILLING_RESPONSE_USER_CANCELED
                    break;
                default:
                    DGRenderer.BackFromJava(-153); // ERROR_CODE_BILLING_RESPONSE_ERROR
            }
            // Every branch reaches this except the hand-off to acknowledgePurchase above.
            billingClient.endConnection();
        }
    };
}
