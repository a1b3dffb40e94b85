package ads.mediation;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface ResultCallback {
    /**
     * 返回结果的回调
     *
     * @param src 返回的结果
     */
    void onResult(String src);
}
