package unnamed;

interface Task {
    /**
     * Hands the object back to its pool.
     */
    void offer();
}
