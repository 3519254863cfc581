/*
 * Holds the crash handling settings in one Serializable object. It has an on/off switch and three
 * lists of registered plugins: collectors, sender scheduler factories and report sender factory
 * class names. Each kind of plugin, startup processors included, also has its own plugin loader.
 * Every property has a default, so a no-argument instance is complete, and
 * CoreConfigurationBuilder fills the lists.
 */
package com.td.crash.config

import com.td.crash.collector.Collector
import com.td.crash.plugins.DefaultCollectorLoader
import com.td.crash.plugins.DefaultReportSenderLoader
import com.td.crash.plugins.DefaultSenderSchedulerLoader
import com.td.crash.plugins.DefaultStartupProcessorLoader
import com.td.crash.plugins.PluginLoader
import com.td.crash.scheduler.SenderSchedulerFactory
import com.td.crash.sender.ReportSenderFactory
import com.td.crash.startup.StartupProcessor
import java.io.Serializable

class CoreConfiguration (
    var enable: Boolean = true,//是否允许coreCrash代码捕获异常 默认 允许
    val collectors: MutableList<Collector> = ArrayList(),//收集器集合
    val collectorPluginLoader: PluginLoader<Collector> = DefaultCollectorLoader(),//收集器加载器
    val senderSchedulers: MutableList<SenderSchedulerFactory> = mutableListOf(),//消息发送调度器
    val senderSchedulerLoader: PluginLoader<SenderSchedulerFactory> = DefaultSenderSchedulerLoader(),//消息发送调度器加载器
    val reportSenders: MutableList<String> = mutableListOf(),//报警消息发送者工厂类名集合
    val reportSenderPluginLoader: PluginLoader<ReportSenderFactory> = DefaultReportSenderLoader(),//报警消息发送者加载器

    val startupProcessorPluginLoader: PluginLoader<StartupProcessor> = DefaultStartupProcessorLoader()//启动处理器加载器

):Serializable
