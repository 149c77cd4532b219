package unnamed;

// 应急方案策略
public interface BackoffPolicy {

    // 增长回退时间
    void increase();

    // 重置状态
    void reset();

    // 获取当前回退时间
    long getDelay();

    // 减少回退时间
    void decrease();

}
