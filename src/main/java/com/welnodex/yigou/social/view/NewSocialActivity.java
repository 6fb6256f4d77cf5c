/*
 * Lets a user compose a social post of text plus up to nine photos and upload it as one multipart
 * request. Photos come from the camera or the gallery through onActivityResult and are appended to
 * myPhotos. The entry at index 0 of myPhotos is a placeholder that the horizontal adapter shows as
 * the add tile. The save button runs verifyFields and then sendPost, which turns each real photo
 * into an image part, compressing files above 50 KB. When no photo was picked, sendPost uploads a
 * generated launcher-icon file instead. Camera capture relies on creaArchivoImagen storing the
 * target path in fotoPathTemp before the result arrives.
 */
package com.welnodex.yigou.social.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.adapter.PhotoPostAdapter;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.social.api.service.ISocialClient;
import com.welnodex.yigou.social.bean.SocialBean;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSocialActivity extends BaseActivity {

    private static final String TAG = "NewSocialAct";
    private RecyclerView myRecycler;
    private PhotoPostAdapter adapter;
    /**
     * Entries are the placeholder string, content URI strings from the gallery, or absolute file
     * paths from the camera; sendPost tells the last two apart by whether the text contains
     * "content".
     */
    private List<String> myPhotos;
    private EditText edtContent;

    //intent enviar fotografia
    private String fotoPathTemp = "";
    /**
     * Storage choice passed from elegirOpcionFoto through capturaFoto to creaArchivoImagen, which
     * picks the target directory from it.
     */
    private final int MEMORIA_SD=1,MEMORIA_INTERNA=2;
    /**
     * Request codes that onActivityResult switches on: single gallery pick below API 18, multiple
     * pick from API 18, and camera capture.
     */
    final int COD_SELECCIONA = 10;
    final int COD_SELECCIONA_MULTIPLE = 100;
    final int COD_FOTO = 20;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * Used both to request the two permissions and to recognize their answer in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 12345;

    private View vista;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_social);
        init();
    }


    private void init(){
        myPhotos = new ArrayList<>();
        // Added before buildRecycler, so the adapter's first item is this entry, and the click
        // listener treats position 0 as the add button.
        myPhotos.add("R.drawable.picture");
        Button btnFin = findViewById(R.id.btn_save_post);
        vista = findViewById(R.id.constrainLy);
        edtContent = findViewById(R.id.edt_post);
        buildRecycler();
        setBarTitle("发布");
        btnFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyFields();
            }
        });
    }

    //verificar si se recibe texto o fotografia para enviar post
    private void verifyFields() {
        String content = edtContent.getText().toString();
        // The placeholder is always listed, so no photo means a list of one.
        if (content.equals("") && myPhotos.size() <= 1) {
            Toast.makeText(NewSocialActivity.this, "图片或者内容为空", Toast.LENGTH_SHORT).show();
        } else {
            sendPost(content);
        }
    }

    private void sendPost(String content) {
        try {
            ISocialClient client = ServiceGenerator.createService(ISocialClient.class);
            //creacion de cuerpo de texto (RequestBody)
            RequestBody document = RequestBody.create(MediaType.parse("multipart/form-data"), content);
            //listado de las imagenes
            MultipartBody.Part[] parts = new MultipartBody.Part[myPhotos.size()];
            Log.i(TAG, JSONObject.toJSONString(myPhotos));
            for (int i = 0; i < myPhotos.size(); i++) {
                RequestBody requestImg;
                //creacion de archiv RequestBody para imagenes
                if (myPhotos.size()>1) {
                    // Index 0 is the placeholder and gets no part here; a list of the placeholder
                    // and three photos yields parts named pic1, pic2 and pic3.
                    if (i > 0) {
                        //DESDE AQUI Y HASTA EL FINAL SE OPTIMIZARA LA IMAGEN PARA PODER REDUCIR SU PESO Y NO SER MUY PESADA
                        String realPath;
                        //existe una imagen en la galeria (cargue una imagen de alli)
                        if(myPhotos.get(i).contains("content")){
                            // Gallery entries are content URIs and must be resolved to a file path
                            // before File can read them; if getRealPathFromUri returns null, new
                            // File throws and the outer catch takes over.
                            realPath = getRealPathFromUri(this, Uri.parse(myPhotos.get(i)));
                        }
                        //es a tomada desde la camara (y su uri es la del fileuri
                        else{
                            realPath = myPhotos.get(i);
                        }
                        Log.i(TAG,"realPath--->"+realPath);
                        //file con la imagen original
                        File bigFile = new File(realPath);
                        //si el archivo tiene un tamaño mayor a 50 kb se optimiza la imagen
                        if(bigFile.length()>1024*50) {
                            //file optimizado
                            File smallFile = new Compressor(this).compressToFile(bigFile);
                            // Files larger than 51200 bytes are compressed first: a 300 KB camera
                            // shot is sent as Compressor's output, while a 40 KB image is sent
                            // unchanged by the else branch.
                            requestImg = RequestBody.create(MediaType.parse("image/jpg"), smallFile);
                        }else{
                            requestImg = RequestBody.create(MediaType.parse("image/jpg"), bigFile);
                        }
                        // The part carries the original file's name even when the compressed copy
                        // is the one uploaded.
                        parts[i] = MultipartBody.Part.createFormData("pic" + i, bigFile.getName(), requestImg);
                    }
                }else{
                    // With only the placeholder listed, the launcher icon written by fileDrawable
                    // is sent under the field name pic with a fixed file name.
                    requestImg = RequestBody.create(MediaType.parse("image/jpg"), fileDrawable());
                    parts[i] = MultipartBody.Part.createFormData("pic","imgDef.jpg",requestImg);
                }
            }
            // enqueue runs the request asynchronously and, on Android, Retrofit delivers the
            // callbacks on the main thread, so toasts and startActivity can be called directly
            // inside them.
            Call<SocialBean> call = client.createPost(document, parts);
            call.enqueue(new Callback<SocialBean>() {
                @Override
                public void onResponse(Call<SocialBean> call, Response<SocialBean> response) {
                    if (response.isSuccessful()) {
                        // Only the success status opens the feed and closes this screen; a fail
                        // status shows the server's message, any other status shows a generic
                        // error, and a non-2xx response shows nothing.
                        if (response.body().getStatus().equals("SUCCESSS")) {
                            startActivity(new Intent(NewSocialActivity.this, SocialActivity.class));
                            finish();
                        } else if (response.body().getStatus().equals("fail")) {
                            Toast.makeText(NewSocialActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewSocialActivity.this, "错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SocialBean> call, Throwable t) {
                    // Network failures are only logged, and the user stays on the form with their
                    // input intact.
                    Log.e(TAG, "onFailure: ", t);
                }
            });
        } catch (Exception e) {
            // Any exception while building the parts, such as a null path or a compression error,
            // ends up here, and the request is never sent.
            e.printStackTrace();
            Toast.makeText(this, "Algo falló con la imagen", Toast.LENGTH_SHORT).show();
        }
    }

    //DEFINIR IMAGEN POR DEFECTO


    private File fileDrawable(){
        File file = null;
        // Writes the launcher icon as a full-quality JPEG named img1.jpg in the app's cache folder,
        // which needs no permission, overwriting any earlier copy, so sendPost has a real file to
        // upload when no photo was chosen.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher);
        File cacheDir = getCacheDir();
        // sets the name of the image
        file = new File(cacheDir, "img1.jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (FileNotFoundException e) {
            // Write errors are only printed, so the returned File may point to a missing or
            // partial file; a missing file is logged below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rebuilds the same path as file, so imgFile names the file that was just written.
        String yourImageAbsolutePath = cacheDir.getAbsolutePath().toString()+"/"+"img1.jpg";
        Log.i(TAG, "Your IMAGE ABSOLUTE PATH:-" + yourImageAbsolutePath);
        //see if it exists
        File imgFile = new  File(yourImageAbsolutePath);
        if(!imgFile.exists() ) {
            Log.e("file", "no image file at location :" + yourImageAbsolutePath);
        }
        return imgFile;
    }

    private void buildRecycler(){
        myRecycler = findViewById(R.id.horizontaRecyclerView);
        myRecycler.setHasFixedSize(true);
        adapter = new PhotoPostAdapter(this,myPhotos);
        LinearLayoutManager layout = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        myRecycler.setLayoutManager(layout);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first item, the placeholder tile, reacts to taps here; the other
                // thumbnails do nothing in this listener.
                if(myRecycler.getChildLayoutPosition(v)==0){
                    if(verificaPermisos()) {
                        // Ten entries means the placeholder plus nine photos, the upper limit;
                        // with nine or fewer entries another pick is offered.
                        if (myPhotos.size() >= 10) {
                            Toast.makeText(NewSocialActivity.this, "最多9张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            elegirOpcionFoto();
                        }
                    }else{
                        // Without both permissions the tap asks for them instead, and the user
                        // must tap again after granting.
                        pedirPermisos();
                    }
                }
            }
        });
        myRecycler.setAdapter(adapter);
    }


    //pedir una imagen desde camara o galeria
    //creo dialog para elegir el origen de la imagen
    private void elegirOpcionFoto() {
        // The chosen option is matched by its label text, so these labels and the comparisons in
        // the click handler must stay identical.
        final CharSequence[]opciones={"相机","相册"};
        final AlertDialog.Builder alertOpciones=new AlertDialog.Builder(this);
        alertOpciones.setTitle("请选择照片来源");
        alertOpciones.setItems(opciones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if(opciones[i].equals("相机")){
                    // Camera shots go to the SD-type directory when external storage is mounted
                    // writable, and otherwise to the app's pictures directory.
                    if(verificaSd()){
                        capturaFoto(MEMORIA_SD);
                    }else{
                        Log.w(TAG, "onClick: no tienes SD");
                        capturaFoto(MEMORIA_INTERNA);
                    }
                }else if (opciones[i].equals("相册")){
                    cargarImagen();
                }else{
                    dialog.dismiss();
                }
            }
        });

        alertOpciones.show();
    }


    private boolean verificaSd() {
        String estado = Environment.getExternalStorageState();
        // Only a writable mount counts; a read-only mount and every other state return false.
        if(estado.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else if(estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
            return false;
        }
        return false;
    }



    private void capturaFoto(int tipo) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no installed app can handle image capture.
        if(intent.resolveActivity(getPackageManager())!=null){
            File file = null;
            try {
                //se crea el archivo donde se guardara la imagen en SD o interna
                file = creaArchivoImagen(tipo);
            }catch (IOException ex){
                // If the file cannot be created, file stays null and no camera is started.
                Log.w(TAG, "capturaFoto: error",ex );
            }
            //se envia el archivo creado con la ruta con el intent
            if(file!=null){
                Uri fileUri;
                //se envia datos proveniente desde una API 24 o superior
                //el uso de FileProvider es para seguridad de la App
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    String autorities = getApplicationContext().getPackageName() +".fileprovider";
                    fileUri = FileProvider.getUriForFile(this,autorities,file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }else{
                    fileUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
                }
                // When an output URI is given, the camera writes to it and may return no data, so
                // onActivityResult reads the path from fotoPathTemp instead.
                startActivityForResult(intent,COD_FOTO);
            }

        }
    }


    private File creaArchivoImagen(int tipo) throws IOException {
        File directorio = null;
        //se verifica en que tipo de memoria se guardara, para luego definir la ruta que tendra
        if(tipo==MEMORIA_SD){
            String ruta = null;
            //se coloca la ruta de la memoria sd
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                // Uses the first entry of getExternalFilesDirs, the primary external volume, with
                // a PICTURES folder appended.
                ruta = getExternalFilesDirs(null)[0].getAbsolutePath() + File.separator + "PICTURES";
            }
            //creacion del directorio con la ruta ingresada.
            directorio = new File(ruta);
            boolean isCreada = directorio.exists();
            if(!isCreada){
                // mkdir creates only this one folder, not any missing parents.
                isCreada = directorio.mkdir();
            }
            if(isCreada){
                Log.w(TAG, "creaArchivoImagen: el directorio ya existe" );
            }
        }else if(tipo==MEMORIA_INTERNA){
            //ruta del directorio de imagenes de la app
            directorio = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        //el nombre del archivo es la fecha actual
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HH-mm-ss").format(new Date());
        //con el formato jpg y la ruta definida anteriormente
        File file = File.createTempFile(timeStamp,".jpg",directorio);
        //la ruta absoluta
        fotoPathTemp = file.getAbsolutePath();
        // createTempFile puts random characters between the timestamp prefix and .jpg, so two
        // shots in the same second still get distinct files. fotoPathTemp keeps only the latest
        // path, so a second capture started before the first result replaces it.
        return file;
    }


    //cargar imagen desde galeria
    private void cargarImagen() {
        // EXTRA_ALLOW_MULTIPLE exists from API 18; the multiple-pick code makes onActivityResult
        // read ClipData, while older devices return one URI under the single-pick code.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);

            startActivityForResult(Intent.createChooser(intent, "最多9张图片"), COD_SELECCIONA_MULTIPLE);
        }else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "seleccione una imagen"), COD_SELECCIONA);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case COD_SELECCIONA:
                    // The data string is the picked content URI; it is resolved to a file path
                    // only at send time.
                    if (data.getData() != null) {
                        setupPhotoList(data.getDataString());
                    }
                    break;
                // Scanning the new file makes it visible to the gallery; the list receives the
                // plain file path, which sendPost uses directly because the path does not contain
                // "content".
                case COD_FOTO:
                    //se registra la imagen en la galeria
                    MediaScannerConnection.scanFile(this, new String[]{fotoPathTemp}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            //path es la ruta donde se guardo la imagen
                            Log.w(TAG, "onScanCompleted: Ruta seleccionada" + path);
                        }
                    });
                    //se agrega la ruta de la foto a la lista
                    setupPhotoList(fotoPathTemp);

                    break;
                case COD_SELECCIONA_MULTIPLE:
                    //se verifica si tiene datos
                    //se selecciono varias imagenes
                    if (data.getClipData() != null) {
                        ClipData lista = data.getClipData();
                        // A selection larger than the room left for nine photos is rejected as a
                        // whole with a toast; otherwise all are appended in pick order.
                        if(lista.getItemCount()<=10-myPhotos.size()){
                            for (int i = 0; i < lista.getItemCount(); i++) {
                                Uri imageUri = lista.getItemAt(i).getUri();
                                setupPhotoList(imageUri.toString());
                            }
                        }else{
                            Toast.makeText(this, "最多9张图片", Toast.LENGTH_SHORT).show();
                        }
                        //se selecciono 1 imagen
                    } else if (data.getDataString() != null){
                        // Some pickers return a single choice only as data, without ClipData.
                        setupPhotoList(data.getDataString());
                    }
                    break;
            }
        }
    }

    private void setupPhotoList(String img){
        // Each new entry goes after the existing ones, and the whole adapter is then refreshed.
        myPhotos.add(img);
        adapter.notifyDataSetChanged();

    }

    //metodo que devolvera la ruta real de las imagens seleccionadas con multiple seleccion

    public static String getRealPathFromUri(final Context context, final Uri uri) {
        // Document URIs from the storage access framework appear from API 19 and need the
        // document-aware branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUriAboveApi19(context, uri);
        } else {
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }

    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);

            if (isMediaDocument(uri)) {
                // A media document id has the form image:42, and the part after the colon is the
                // MediaStore row id used as the _ID filter.
                String id = docId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};

                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {

                // Downloads document ids are parsed as a number and appended to the public
                // downloads URI; a non-numeric id throws NumberFormatException to the caller.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));

                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs are queried for the data column directly, and file URIs already
            // hold the path; any other URI returns null.
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        // Reads the DATA column, which holds the file path, and only from the first matching row.
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch(Exception ex){
            // sin ruta disponible, se devuelve null
        } finally {
            // The cursor is closed on every path, including the early return and the swallowed
            // exception.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Matches the authorities of the system media and downloads document providers.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


   // permisos para escribir en la SD y para usar la camara
    private boolean verificaPermisos(){
        // Before API 23, permissions are granted at install time, so no runtime check applies.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return true;
        }
        return ((ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)&&
                (ContextCompat.checkSelfPermission(this,CAMERA)==PackageManager.PERMISSION_GRANTED));
    }



    private void pedirPermisos() {
        // If the system advises a rationale for either permission, the settings snackbar is shown
        // instead of a request; when both rationales are true it is shown twice.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this, WRITE_EXTERNAL_STORAGE);
        boolean shouldProvideRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(
                this, CAMERA);
        // por qué se necesita el permiso
        if (shouldProvideRationale) { mostrarConfiguración(); }
        if (shouldProvideRationale2) { mostrarConfiguración(); }
        // Both permissions are requested in one dialog, in the order onRequestPermissionsResult
        // expects.
        if (!shouldProvideRationale && !shouldProvideRationale2) {
            // Se solicitan permisos.
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE,CAMERA},
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The result is read by position, with index 0 for storage and index 1 for camera; a
            // denial only skips the toasts, and nothing is retried.
            if (permissions.length == 2
                    && WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Tienes permiso de escritura", Toast.LENGTH_SHORT).show();
                if (permissions.length == 2
                        && CAMERA.equals(permissions[1])
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Tienes permiso de cámara", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Results for any other request code show the settings snackbar.
            mostrarConfiguración();
        }
    }



    private void mostrarConfiguración(){
        // The snackbar is anchored to the root layout found in init, so vista must be set before
        // any permission path runs.
        Snackbar.make(vista, "Permisos necesarios para esta funcionalidad",
                Snackbar.LENGTH_LONG)
                .setAction("Configuracion", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        abrirConfiguracion();
                    }
                }).show();
    }

    private void abrirConfiguracion(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details settings screen needs a package: URI naming this app to open its page.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }
}
