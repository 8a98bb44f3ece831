package net.rallaro;

import apkmanager.stringen.v1.He370ca54;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * 代理选择: {@link ProxySelector}实现, that always selects a direct connection
 * <p>
 * 涉及方法{@link #connectFailed(URI, SocketAddress, IOException)}
 *        {@link #select(URI)}
 * </p>
 */
public class NoProxySelector extends ProxySelector {
    /**
     * 链接失败
     * @param uri URI
     *            被请求地址
     * @param sa SocketAddress
     *           被尝试的代理地址
     * @param ioe IOException
     *            请求失败的相关IO异常
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

    }

    /**
     * 选择链接代理
     * @param uri URI
     *            被请求地址
     * @return List<Proxy>
     *         只包含直连
     */
    @Override
    public List<Proxy> select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException(He370ca54._se_v1("")
                    .intern());
        }

        return Collections.singletonList(Proxy.NO_PROXY);
    }
}
