#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;

void main() {
    vec2 offset = vTextureCoord - 0.5;
    gl_FragColor = texture2D(sTexture, 0.5 + offset * vec2(0.9, 1.0));
}
