package app.analytics.util;

import android.content.Context;
import app.analytics.startup.EventReporter;
import apk.channel.reader.AppContext;
import app.device.util.ProcessNameUtil;
import data.store.model.EventRecord;
import data.store.model.LogRecord;
import app.main.module.codec.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFileStore {

	public static long fileSize(File f){
		long l = 0;
		if(f.exists() && f.isFile()){
			l = f.length();
		}
		
		return l;
	}

	/**
	 * read the stored records and delete the file; oversized files are reported and deleted unread
	 */
	public static List<EventRecord> readList(final String fileName){
		List<EventRecord> events = new ArrayList<EventRecord>();
		ObjectInputStream objectIn = null;
		try{

			final File file = new File(AppContext.getContext().getFilesDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
			final long maxFileSize = 2048*1024;

			if(fileSize(file)>maxFileSize){

				EventReporter.report(30);
				AppContext.getContext().deleteFile(fileName);
			}else{

				objectIn = new ObjectInputStream(AppContext.getContext().openFileInput(fileName));
				events = Arrays.asList((EventRecord[])objectIn.readObject());

				//delete stored file
				AppContext.getContext().deleteFile(fileName);
			}

		}catch(Exception e){
			//please note that FileNotFoundException is a type of IOException.
		}finally{
			if(objectIn != null){
				try {
					objectIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return events;
	}

	/**
	 * check for generated files if any and write to one file
	 */
	public static void consolidateFiles(){

		File filesDir = new File(""+AppContext.getContext().getFilesDir());

		List<EventRecord> fileList = new ArrayList<EventRecord>();
		String[] f = filesDir.list();

		//if there is only one file don't try to consolidate
		if(!hasMatchingFile(f, StringDecoder.decode(new byte[]{}, new byte[]{}))){

			return;
		}

		for(int i=0; i<f.length; i++){

			if(f[i] != null && f[i].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				fileList.addAll(readList(f[i]));
			}
		}

		//write to one file
		writeList(fileList, ProcessNameUtil.getProcessName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	
	/**
	 * write events into a file one after the other
	 */
	public static boolean writeList(List<EventRecord> events, String fileName){

		ObjectOutputStream objectOut = null;
		boolean written = false;

		if(events != null && events.size() > 0){
			List<EventRecord> _events = new ArrayList<EventRecord>();
			_events.addAll(readList(fileName));
			_events.addAll(events);
			
			try{
				objectOut = new ObjectOutputStream(new BufferedOutputStream(AppContext.getContext().openFileOutput(fileName, Context.MODE_PRIVATE)));
				// convert list into array before storing
				EventRecord[] array = new EventRecord[_events.size()];
				array = _events.toArray(array);
				objectOut.writeObject(array);
				written = true;

			}catch(Exception e){
				//do nothing
			}finally{
				try {
					if(objectOut != null){
						objectOut.close();
					}

				} catch (Exception e) {
					//do nothing
				}
			}

		}

		return written;
	}

	public static boolean hasMatchingFile(final String[] filesList, final String pattern){
		boolean match_found = false;

		if(filesList != null){
			for(int i=0; i<filesList.length; i++){
				if(filesList[i].contains(pattern) && !filesList[i].equals(ProcessNameUtil.getProcessName() + pattern)){
					match_found = true;
					break;
				}
			}
		}

		return match_found;
	}

	public static void consolidateAllFilesAlt(){
		File filesDir = new File(""+AppContext.getContext().getFilesDir());

		List<LogRecord> altFileList = new ArrayList<LogRecord>();
		String[] f = filesDir.list();

		//if there is only one file don't try to consolidate
		if(!hasMatchingFile(f, StringDecoder.decode(new byte[]{}, new byte[]{}))){

			return;
		}

		for(int i=0; i<f.length; i++){

			if(f[i] != null && f[i].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				altFileList.addAll(readAltList(f[i]));
			}
		}

		//write to one file
		writeAltList(altFileList, ProcessNameUtil.getProcessName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));

	}

	public static void consolidateAllFiles(){
		File filesDir = new File(""+AppContext.getContext().getFilesDir());

		List<LogRecord> altFileList = new ArrayList<LogRecord>();
		String[] f = filesDir.list();

		//if there is only one file don't try to consolidate
		if(!hasMatchingFile(f, StringDecoder.decode(new byte[]{}, new byte[]{}))){

			return;
		}

		for(int i=0; i<f.length; i++){

			if(f[i] != null && f[i].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				altFileList.addAll(readAltList(f[i]));
			}
		}

		//write to one file
		writeAltList(altFileList, ProcessNameUtil.getProcessName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static List<LogRecord> readAltList(final String fileName){
		List<LogRecord> events = new ArrayList<LogRecord>();
		ObjectInputStream objectIn = null;
		try{

			//check file size
			final File file = new File(AppContext.getContext().getFilesDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
			final long maxFileSize = 2048*1024;

			if(fileSize(file)>maxFileSize){

				EventReporter.report(31);
				AppContext.getContext().deleteFile(fileName);
			}else{

				objectIn = new ObjectInputStream(AppContext.getContext().openFileInput(fileName));
				events = Arrays.asList((LogRecord[])objectIn.readObject());

				//delete stored file
				AppContext.getContext().deleteFile(fileName);
			}

		}catch(IOException | ClassNotFoundException e){
			//please note that FileNotFoundException is a type of IOException.
		}finally{
			if(objectIn != null){
				try {
					objectIn.close();
				} catch (IOException e) {
					//do nothing
				}
			}
		}

		return events;
	}

	/**
	 * check for generated files if any and write to one file
	 */
	public static void consolidateFilesAlt(){

		File filesDir = new File(""+AppContext.getContext().getFilesDir());

		List<EventRecord> fileList = new ArrayList<EventRecord>();
		String[] f = filesDir.list();

		//if there is only one file don't try to consolidate
		if(!hasMatchingFile(f, StringDecoder.decode(new byte[]{}, new byte[]{}))){

			return;
		}

		for(int i=0; i<f.length; i++){

			if(f[i] != null && f[i].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
				fileList.addAll(readList(f[i]));
			}
		}

		//write to one file
		writeList(fileList, ProcessNameUtil.getProcessName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * write events into a file one after the other
	 */
	public static boolean writeAltList(List<LogRecord> events, String fileName){

		ObjectOutputStream objectOut = null;
		boolean written = false;

		if(events != null && events.size() > 0){
			try{
				List<LogRecord> _events = new ArrayList<LogRecord>();
				_events.addAll(readAltList(fileName));
				_events.addAll(events);

				objectOut = new ObjectOutputStream(new BufferedOutputStream(AppContext.getContext().openFileOutput(fileName, Context.MODE_PRIVATE)));
				// convert list into array before storing
				LogRecord[] array = new LogRecord[_events.size()];
				array = _events.toArray(array);
				objectOut.writeObject(array);
				written = true;

			}catch(Exception e){
				//do nothing
			}finally{
				try {
					if(objectOut != null){
						objectOut.close();
					}

				} catch (Exception e) {
					//do nothing
				}
			}

		}

		return written;
	}
	
	
}
