// Stand-in for the AWS Kinesis recorder: keeps saved records in a file per stream under its directory; there is no Kinesis service, so a submit only drops them.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class KinesisRecorder {
    private final File directory;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = new File(directory, "kinesis_stand_in");
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, streamName), true)) {
            out.write(data);
            out.write('\n');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void saveRecord(String data, String streamName) {
        saveRecord(data.getBytes(), streamName);
    }

    public synchronized long getDiskBytesUsed() {
        long total = 0;
        File[] files = directory.listFiles();
        if (files != null) for (File f : files) total += f.length();
        return total;
    }

    public synchronized void submitAllRecords() {
        File[] files = directory.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
