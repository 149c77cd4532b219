package unnamed;

interface Task {
    /**
     * 执行任务
     */
    void execute();
}
