/*
 * Work that MonitorHandler runs after a delay.
 */
package unnamed;

/**
 * Work that MonitorHandler runs after its delay.
 */
interface MonitorTask {
    void run();
}
