package cydaria.gtkj.com.eqorm2017;

/**
 * 扫码网页：the page of a scanned code that carries a uuid, opened by the home scan screen with the
 * same TITLE and HTTP_URL extras as X5WebActivity and shown the same way.
 */
public class X5GtWebActivity extends X5WebActivity {
}
