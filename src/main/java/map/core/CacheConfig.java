/*
 * Plain holder of cache settings, encryption, byte collection and upload strategy. CacheUtils
 * reads its public fields directly on every cache operation.
 */
package map.core;

/**
 * 存储相关的配置
 *
 */
public class CacheConfig {
    public String cacheDir;// 缓存文件存储的目录
    public int appVersion;//当前版本
    public int cacheType;
    public long maxSize;//缓存的大小
    public String cacheKey;
    public String cacheName;
    public Encryptor encryptor;//对缓存的文件进行加密
    public ByteAccumulator collector;//对byte数组的收集器
    public CacheStrategy strategy;
}
