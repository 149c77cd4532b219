/*
 * A node whose isAllowed(), finish() and process() defer to its parent. A root with no parent
 * allows everything and does nothing on finish or process. The four-argument constructor also
 * stores the task and a key, which persist() writes with value 0 only when shouldPersist is set
 * and the key is not already stored.
 */
package unnamed;

import android.support.annotation.NonNull;

// 实现了责任链模式
public class ChainedProcessor {

    protected ChainedProcessor parent;
    protected boolean reported;
    protected boolean shouldPersist;
    protected String key;
    protected QueryBuilder task;

    public ChainedProcessor(@NonNull ChainedProcessor parent, QueryBuilder task, boolean reported, boolean shouldPersist) {

        this(parent);
        this.reported = reported;
        this.shouldPersist = shouldPersist;
        // The key is the task width followed by the runtime class name; width 320 in class
        // unnamed.Foo gives "320unnamed.Foo".
        this.key = task.getWidth() + getClass().getName();
        this.task = task;

    }

    public ChainedProcessor(ChainedProcessor parent) {
        this();
        this.parent = parent;
    }

    public ChainedProcessor() {
    }

    /**
     * A node is allowed only if every ancestor up to the root allows it.
     */
    public boolean isAllowed() {
        return parent == null || parent.isAllowed();
    }

    // 沿责任链交给父节点
    public void finish() {
        if (parent != null) {
            parent.finish();
        }
    }

    // 沿责任链交给父节点处理
    public void process(QueryBuilder task) {
        if (parent != null) {
            parent.process(task);
        }
    }

    void persist() {

        if (shouldPersist
                && !RequestUtil.contains(key)) {
            RequestUtil.store(key, 0);
        }

    }
}
