/*
 * Builds a CoreConfiguration by changing one default instance through chained calls that each
 * return the builder. Items are added only when the list does not already hold an equal one. build
 * returns that same instance rather than a copy, so calls made after build still change the
 * returned configuration.
 */
package com.td.crash.config

import com.td.crash.collector.Collector
import com.td.crash.scheduler.SenderSchedulerFactory
import com.td.crash.sender.ReportSenderFactory

/**
 * @Description: 构建配置
 */
class CoreConfigurationBuilder{
    private val configuration: CoreConfiguration =
        CoreConfiguration()

    /** 添加纳入到采集的Collector  */
    fun addCollector(collect: () -> Collector): CoreConfigurationBuilder {
        val collector = collect()
        // The duplicate check uses Collector's equals, so two separately created collectors count
        // as duplicates only if equals treats them as the same.
        if (!configuration.collectors.contains(collector)) {
            configuration.collectors.add(collector)
        }
        return this
    }

    /**
     * 添加纳入到坏消息发送的消息发送器
     * @param reportSenderFactoryClazz 消息发送器工厂类
     */
    fun <T : ReportSenderFactory> addReportSender(reportSenderFactoryClazz: () -> Class<T>): CoreConfigurationBuilder {
        val reportSenderClazz = reportSenderFactoryClazz()
        // Comparing fully qualified class names means that adding the same factory class twice
        // keeps one entry.
        if (!configuration.reportSenders.contains(reportSenderClazz.name)) {
            configuration.reportSenders.add(reportSenderClazz.name)
        }
        return this
    }

    /** 添加消息发送调度器  */
    fun addSenderScheduler(senderScheduler: () -> SenderSchedulerFactory): CoreConfigurationBuilder {
        val sender = senderScheduler()
        if (!configuration.senderSchedulers.contains(sender)) {
            configuration.senderSchedulers.add(sender)
        }
        return this
    }

    fun build(): CoreConfiguration {
        return configuration
    }

    /** 是否开启 CoreCrash的捕获 */
    fun enable(enable:Boolean = true): CoreConfigurationBuilder {
        // Only this method has a default argument, so enable() with no argument turns capture on.
        configuration.enable = enable
        return this
    }
}
