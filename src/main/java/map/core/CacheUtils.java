/*
 * Stores encrypted byte blobs in a disk LRU cache and later sends them to a server in one batch.
 * saveToCache encrypts each key once into a file named key.0 in cacheDir. uploadCache gathers
 * those files through readCacheFiles, up to the strategy's upload limit, and removes what was sent
 * once the server answers with code 1. Each call opens its own DiskLruCache on cacheDir and closes
 * or deletes it before returning. Upload errors are reported; saveToCache passes its errors to the
 * caller.
 */
package map.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

/**
 * 缓存工具类，用于缓存的读取和写入，对外提供接口
 */
public class CacheUtils {


    /**
     * 将缓存的内容发送至服务器
     */
    public static void uploadCache(CacheConfig config) {
        DiskLruCache cache = null;
        try {
            // Nothing happens unless the strategy allows uploading, and the uploading flag is set
            // before any disk or network work.
            if (config.strategy.isUploadEnabled()) {
                config.strategy.setUploading(true);
                cache = DiskLruCache.open(new File(config.cacheDir), 1,
                        1, config.maxSize);
                List<String> keys = new ArrayList<String>();
                //上传到服务器的数据
                final byte[] data = readCacheFiles(cache, config, keys);
                // An empty batch returns early; the finally block still closes the cache.
                if (data == null || data.length == 0) {
                    return;
                }
                UploadRequest uploadRequest = new UploadRequest(data, config.cacheKey);
                //发送至服务器,并进行解析
                byte[] response = HttpClient.getInstance().send(uploadRequest);
                JSONObject responseObject = new JSONObject(new String(response));
                // Only a JSON body whose code field equals 1 counts as success; any other reply
                // leaves every entry on disk for a later upload.
                int succeed = 1;
                if (responseObject.has("code") && responseObject.getInt("code") == succeed) {
                    if (null != config.strategy) {
                        config.strategy.addUploadedBytes(data.length);
                    }
                    // With a finite limit, only the keys read into this batch are removed. An int
                    // total can never exceed Integer.MAX_VALUE, so that limit never cut the read
                    // short and the whole cache is deleted instead.
                    if (config.strategy.getUploadLimit() < Integer.MAX_VALUE) {
                        //删除上传的缓存文件
                        deleteEntries(cache, keys);
                    } else {
                        //删除整个缓存
                        flushCache(cache);
                    }
                    //缓存已在上面关闭或删除
                    cache = null;
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, "leg", "uts");
        } finally {
            if (cache != null) {
                try {
                    cache.close();
                } catch (Throwable w) {
                    w.printStackTrace();
                }
            }

        }
    }

    /**
     * 将数据加密后写入缓存
     */
    public static void saveToCache(String cacheKey, byte[] enBytes, CacheConfig config) throws IOException, CertificateException,
            NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException {
        OutputStream out = null;
        DiskLruCache cache = null;
        try {
            //如果文件存在,则不重新写入
            if (hasCacheFile(config.cacheDir, cacheKey)) {
                return;
            }
            File file = new File(config.cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            cache = DiskLruCache.open(file, 1, 1, config.maxSize);
            cache.q(config.appVersion);
            // Encryption runs before edit, so an encryption failure leaves no entry open for
            // editing.
            enBytes = config.encryptor.encrypt(enBytes);
            DiskLruCache.Editor editor = cache.edit(cacheKey);
            out = editor.newOutputStream(0);
            out.write(enBytes);
            editor.commit();
            cache.flush();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable w) {
                    w.printStackTrace();
                }
            }
            if (cache != null) {
                try {
                    cache.close();
                } catch (Throwable c) {
                    c.printStackTrace();
                }
            }
        }
    }

    private static boolean hasCacheFile(String cacheDir, String cacheKey) {
        // Looks for file key.0 directly on disk without opening the cache; any error is reported
        // and counts as absent, so saving goes ahead.
        final int cacheMark = 0;
        try {
            final File file = new File(cacheDir, cacheKey + "." + cacheMark);
            return file.exists();
        } catch (Throwable t) {
            ErrorReporter.report(t, "leg", "fet");
        }
        return false;
    }

    /**
     * 读取已经缓存到本地的数据,并返回到一个 byte[] 中
     * @param cache   要读取的 DiskLruCache
     * @param config  相关的配置参数,里面包含了一个 ByteAccumulator收集器,
     *                负责将多个 字节数组 合并为一个
     * @param keys    存储缓存在 DiskLruCache 中对应的 key , 用于成功上传后,删除对应的资源,避免重复上传
     * @return        合并后的数据,出错时为空数组
     */
    private static byte[] readCacheFiles(DiskLruCache cache, CacheConfig config, List<String> keys) {
        try {
            final File path = cache.getDirectory();
            if (null != path && path.exists()) {
                int cacheCapacity = 0;
                //获取底下的所有文件,这里会有其他类型的文件
                //我们只读取 key = xx 的 xx.0 文件
                String[] list = path.list();
                int cacheIndex = 0;
                //返回的是相对路径
                for (String cacheFile : list) {
                    final int cacheMark = 0;
                    // Only names containing .0 are taken, and the key is the text before the first
                    // dot; for example, file abc.0 gives key abc.
                    if (cacheFile.contains("." + cacheMark)) {
                        //获取 key
                        String key = cacheFile.split("\\.")[cacheIndex];
                        //获取内容对应的字节数组
                        byte[] value = CacheReader.readEntry(cache, key, false);
                        // Example with an upload limit of 100 and entries of 40, 50 and 30 bytes:
                        // totals of 40 and 90 are kept, 120 breaks, so two keys and 90 bytes go
                        // out. File order follows File.list(), which guarantees none.
                        cacheCapacity += value.length;
                        // 大于上传限制,停止读取. The entry that passes the limit is neither sent nor
                        // deleted, so a later upload takes it.
                        if (cacheCapacity > config.strategy.getUploadLimit()) {
                            break;
                        }
                        keys.add(key);
                        config.collector.append(value);
                    }
                }
                // Keys are added in the same order as the appended bytes, so the caller can remove
                // exactly what was sent.
                return config.collector.toByteArray();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, "leg", "gCo");
        }
        // A missing directory or any error gives an empty array, which uploadCache treats as
        // nothing to send.
        return new byte[0];
    }

    /**
     * Removes each uploaded key, then closes the cache; errors are reported, not thrown.
     */
    private static void deleteEntries(DiskLruCache cache, List<String> keys) {
        try {
            if (cache != null) {
                //从缓存中删除上传的统计资源
                for (String key : keys) {
                    cache.remove(key);
                }
                //关闭释放占用的资源
                cache.close();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, "ofm", "dlo");
        }
    }

    /**
     * Deletes the whole cache rather than single entries; used when the upload limit is
     * Integer.MAX_VALUE.
     */
    private static void flushCache(DiskLruCache cache) {
        try {
            if (cache != null) {
                cache.delete();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, "ofm", "dlo");
        }
    }
}
