/*
 * Keeps string data in the RMS record store with the given name, which is created if it does not
 * exist. save overwrites record 1, or adds the first record if there is none. load joins the text
 * of all records, or returns "NO RECORD" when the store is empty. Both close the store afterwards,
 * so each instance serves one call.
 */
package obroRel;

import javax.microedition.rms.RecordStore;

public class RecordStoreWrapper {
	private RecordStore store = null;
	public String name;
	
	public RecordStoreWrapper(String name) throws Exception{
		this.name = name;
		this.store = RecordStore.openRecordStore(this.name, true);
	}
	
	public boolean save(String data)throws Exception{
		// getBytes uses the platform's default encoding, and load decodes with that same default.
		byte[] dataBytes = data.getBytes();
		if (store.getNumRecords()>0) {
			// update data
			store.setRecord(1,dataBytes,0,dataBytes.length);
		}
		else {
			// add data
			store.addRecord(dataBytes, 0, dataBytes.length);
		}
		closeStore();
		return true;
	}
	
	public String load()throws Exception{
		String result = "";
		// Each record is read into this 100-byte buffer, so a record must fit in 100 bytes;
		// getRecord throws for a larger one.
		byte[] dataByte = new byte[100];
		int bytesRead = 0;
		if(store.getNumRecords()>0)
			for(int i=1;i<=store.getNumRecords();i++){
				bytesRead = store.getRecord(i,dataByte,0);
				result += new String(dataByte,0,bytesRead);
			}
		else
			result ="NO RECORD";
		
		System.out.println(name + " : " + result);
		closeStore();
		return result;
	}
	private void closeStore(){
		try {
			store.closeRecordStore();		
		} catch (Exception e) {

		}
	}

}
